package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * FileName: SunsetModeCardVisibility
 */
@Keep
data class SunsetModeCardVisibility (
    @SerializedName("SunsetMode")
    val sunsetMode:Boolean
):Serializable
