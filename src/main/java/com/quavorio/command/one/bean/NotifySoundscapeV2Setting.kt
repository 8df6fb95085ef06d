/*
 * Carries soundscape settings: a mix-with-music flag sent as a string and a volume percentage.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class NotifySoundscapeV2Setting(
    @SerializedName("mix_with_music")
    val mixWithMusic: String? = null,
    @SerializedName("percent_of_volume")
    val percentOfVolume: Int? = null,
) {

    /**
     * Matches "enabled" in any case, so null or any other value means no mixing.
     */
    val isMixWithMusic: Boolean
        get() = "enabled".equals(mixWithMusic, true)

    /**
     * Prints each field on its own line in brackets, and a null field prints as null.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("mixWithMusic[").append(mixWithMusic).append("]\n")
        builder.append("percentOfVolume[").append(percentOfVolume).append("]\n")
        return builder.toString()
    }

}
