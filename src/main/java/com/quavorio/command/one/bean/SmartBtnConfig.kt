/*
 * Holds the Gson-mapped smart button settings, grouping six sections under their JSON keys. Music,
 * timer and atmos default to fresh objects. Soundscape, soundscapeV2 and volume default to null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SmartBtnConfig(
    @SerializedName("music")
    var music: SmartBtnConfigMusic = SmartBtnConfigMusic(),
    @SerializedName("soundscape")
    var soundscape: SmartBtnConfigSoundscape? = null,
    @SerializedName("timer")
    var timer: SmartBtnConfigTimer = SmartBtnConfigTimer(),

    @SerializedName("soundscapeV2")
    var soundscapeV2: SmartBtnConfigSoundscapeV2? = null,

    @SerializedName("volume")
    var volume: SmartBtnConfigVolume? = null,

    @SerializedName("atmos")
    var atmos: SmartBtnConfigAtmos = SmartBtnConfigAtmos()
) {
    /**
     * True only when a soundscapeV2 section is present, so a missing or null "soundscapeV2" key
     * reads as no V2 support.
     */
    val supportSoundScapeV2 get() = soundscapeV2 != null

    /**
     * Prints each section on its own line as "name{ value }". StringBuilder writes an absent
     * section as the text "null".
     */
    override fun toString(): String {
        return buildString {
            append("music{ ")
            append(music)
            append(" }\n")
            append("soundscape{ ")
            append(soundscape)
            append(" }\n")
            append("timer{ ")
            append(timer)
            append(" }\n")
            append("soundscapeV2{ ")
            append(soundscapeV2)
            append(" }\n")
            append("volume{ ")
            append(volume)
            append(" }\n")
            append("atmos{ ")
            append(atmos)
            append(" }\n")
        }
    }
}
