package com.quavorio.discover.info

/**
 * The microphone audio of a portable device: the three effect slots, the EQ preset id and the
 * volume of each microphone (0..32).
 */
class AudioSettings(
    private val primaryEffect: Int,
    private val secondaryEffect: Int,
    private val tertiaryEffect: Int,
    private val eqPresetId: Int,
    private val micVolumes: List<MicVolume>,
) {
    class MicVolume(private val micId: Int, private val volume: Int) {
        fun micId(): Int = micId
        fun volume(): Int = volume
    }

    fun primaryEffect(): Int = primaryEffect
    fun secondaryEffect(): Int = secondaryEffect
    fun tertiaryEffect(): Int = tertiaryEffect
    fun eqPresetId(): Int = eqPresetId
    fun micVolumes(): List<MicVolume> = micVolumes
}
