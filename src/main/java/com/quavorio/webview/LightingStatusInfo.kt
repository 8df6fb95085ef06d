/*
 * Carries two lighting flags, on/off and preview, read and written by Gson under the keys isOn and
 * isPreview.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class LightingStatusInfo constructor(
    @SerializedName("isOn")
    val isOn:Boolean,
    @SerializedName("isPreview")
    val isPreview: Boolean
) : Serializable
