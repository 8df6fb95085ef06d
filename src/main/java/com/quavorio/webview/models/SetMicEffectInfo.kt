/*
 * Holds a microphone settings payload that Gson fills from the @SerializedName keys, with every
 * field nullable so that keys missing from the payload stay null.
 */
package com.quavorio.webview.models

import com.google.gson.annotations.SerializedName

/**
 * SetMicEffectInfo
 *
 * Model class for getting SetMicEffectInfo
 *
 */
data class SetMicEffectInfo(

    @SerializedName("effects")
    val effects: MicEffects? = null,

    @SerializedName("eqPresetActiveId")
    val eqPresetActiveId: String? = null,

    @SerializedName("volumeInfo")
    val volumeInfo: MicVolumeInfo? = null

) {
    /**
     * Pairs a microphone index, kept as a string, with its volume level.
     */
    data class MicVolumeInfo(

        @SerializedName("micIndex")
        val micIndex: String? = null,

        @SerializedName("volume")
        val volume: Int? = null
    )
    /**
     * Groups the bass, treble and echo settings, each given as a gain.
     */
    data class MicEffects(

        @SerializedName("bass")
        val bass: MicEqInfo? = null,

        @SerializedName("treble")
        val treble: MicEqInfo? = null,

        @SerializedName("echo")
        val echo: MicEqInfo? = null

    )

    data class MicEqInfo(

        @SerializedName("gain")
        val gain: Int? = null
    )
}
