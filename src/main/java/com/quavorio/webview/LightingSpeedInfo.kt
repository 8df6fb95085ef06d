package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Lighting Effect Speed
 */
@Keep
data class LightingSpeedInfo constructor(
    @SerializedName("status")
    val status:String,
    @SerializedName("level")
    val level:Int?
) : Serializable
