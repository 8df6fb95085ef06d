/*
 * Maps the V2 soundscape section, whose mix-with-music flag is kept as the text "enabled" or
 * "disabled" rather than a boolean.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SmartBtnConfigSoundscapeV2(
    @SerializedName("mix_with_music")
    var mixWithMusic: String? = null,
    @SerializedName("percent_of_volume")
    var percentOfVolume: Int? = null
) {

    /**
     * Compares ignoring case, so null or any other string counts as disabled.
     */
    fun isMixWithMusicEnabled() = "enabled".equals(mixWithMusic, true)

    override fun toString(): String {
        return "mixWithMusic[$mixWithMusic] percentOfVolume[$percentOfVolume]"
    }

    /**
     * Writes the lowercase word that isMixWithMusicEnabled matches, as does enableMixWithMusic.
     */
    fun disableMixWithMusic() {
        mixWithMusic = "disabled"
    }

    fun enableMixWithMusic() {
        mixWithMusic = "enabled"
    }
}
