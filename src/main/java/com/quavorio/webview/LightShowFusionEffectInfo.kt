/*
 * Describes one effect entry inside LightShowFusionData's effectInfoList, giving its colour id,
 * hex colour and loop flag.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isActive is the only field that defaults, to false, when the effect is built in Kotlin.
 */
@Keep
data class LightShowFusionEffectInfo(
    @SerializedName("effectID")
    val effectID: Int,
    @SerializedName("activeColorID")
    val activeColorID: Int,
    @SerializedName("customColorHex")
    val customColorHex: String,
    @SerializedName("loopInfo")
    val loopInfo: Boolean,
    @SerializedName("isActive")
    val isActive: Boolean = false
) : Serializable
