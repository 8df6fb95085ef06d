/*
 * Describes the soundscape music state and track, with case-insensitive checks on both.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class NotifySoundscapeV2MusicState(
    @SerializedName("music")
    val music: String? = null,
    @SerializedName("state")
    val state: String? = null,
) {

    /**
     * A null state matches neither stopped nor playing.
     */
    fun isStopped() = "stopped".equals(state, true)

    fun isPlaying() = "playing".equals(state, true)

    fun isDemoTrack() = "demo_track.mp3".equals(music, true)

    /**
     * Prints one bracketed field per line, for example music[x] and then state[null].
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("music[").append(music).append("]\n")
        builder.append("state[").append(state).append("]\n")
        return builder.toString()
    }

}
