/*
 * Holds an on/off flag with optional remaining-time text and minute count, either of which may be
 * null.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SunsetModeInfo (
    @SerializedName("isOn")
    val isOn: Boolean,
    @SerializedName("remainingTime")
    val remainingTime:String? = null,
    @SerializedName("minutes")
    val minutes: Int? = null
):Serializable
