/*
 * Holds the audio_sync value as Gson reads it, kept as a raw string. Equality and hashing use that
 * one field.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class AudioSync(
    @SerializedName("audio_sync")
    val audio_sync: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioSync) return false

        if (audio_sync != other.audio_sync) return false

        return true
    }

    override fun hashCode(): Int {
        return audio_sync?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AudioSync(audio_sync=$audio_sync)"
    }
}
