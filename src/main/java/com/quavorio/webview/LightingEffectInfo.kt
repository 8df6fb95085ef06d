package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Lighting Effect List corresponding to a single element
 */
@Keep
data class LightingEffectInfo constructor(
    @SerializedName("id")
    val id:String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("loopInfo")
    val loopInfo:Int,
    @SerializedName("colorId")
    val colorId:String,
    @SerializedName("customColor")
    val customColor:LightingCustomColorInfo?,
) : Serializable
