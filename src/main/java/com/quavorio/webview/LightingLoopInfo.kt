package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Lighting Effect Loop
 */
@Keep
data class LightingLoopInfo constructor(
    @SerializedName("loopSupport")
    val loopSupport:Int
) : Serializable
