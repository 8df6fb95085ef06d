/*
 * Holds one snapshot of a light show's settings as sent or received in JSON, with each property
 * bound by @SerializedName to a fixed key, so renaming a Kotlin property does not change the JSON
 * format. Mode, lighting, brightness, speed, sunset, preview, syncing and mood-sound state are
 * required; the other values default to null when built in Kotlin.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LightShowFusionData(
    @SerializedName("mode")
    val mode: Int,

    @SerializedName("pendingMode")
    val pendingMode: Int? = null,

    @SerializedName("isLightingOn")
    val isLightingOn: Boolean,

    @SerializedName("brightness")
    val brightness: Int,

    @SerializedName("speed")
    val speed: Int,

    @SerializedName("elements")
    val elements: List<ElementControlInfo>? = null,

    @SerializedName("colorID")
    val colorID: Int? = null,

    @SerializedName("customColor")
    val customColor: String? = null,

    @SerializedName("isLoopingSingleOn")
    val isLoopingSingleOn: Boolean? = null,

    @SerializedName("pendingPreset")
    val pendingPreset: Int? = null,

    @SerializedName("pendingCustomColor")
    val pendingCustomColor: String? = null,

    @SerializedName("effectInfoList")
    val effectInfoList: List<LightShowFusionEffectInfo>? = null,

    @SerializedName("sunsetMode")
    val sunsetMode: Boolean,

    @SerializedName("sunsetCountdown")
    val sunsetCountdown: Int? = null,

    @SerializedName("sunsetDuration")
    val sunsetDuration: Int? = null,

    @SerializedName("isPreviewMode")
    val isPreviewMode: Boolean,

    @SerializedName("syncingStatus")
    val syncingStatus: Int,

    @SerializedName("isMoodSoundOn")
    val isMoodSoundOn: Boolean,

    @SerializedName("moodSoundMode")
    val moodSoundMode: Int? = null
) : Serializable
