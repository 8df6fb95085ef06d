/*
 * Pairs a string error code with a string audio_sync value. success and intValue turn these into a
 * status check and a number, with no defaults in the constructor, so both arguments must be given.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class AudioSyncResp(
    @SerializedName("error_code")
    val error_code: String?,
    @SerializedName("audio_sync")
    val audio_sync: String?,
){
    /**
     * Only the exact string "0" counts as success. "00", " 0" and null all give false.
     */
    fun success() = "0" == error_code
    fun intValue():Int?{
        // The string is parsed without throwing. "12" gives 12, while "abc" or a null field gives
        // null, so callers must handle null.
        return audio_sync?.toIntOrNull()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioSyncResp) return false

        if (error_code != other.error_code) return false
        if (audio_sync != other.audio_sync) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error_code?.hashCode() ?: 0
        result = 31 * result + (audio_sync?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AudioSyncResp(error_code=$error_code, audio_sync=$audio_sync)"
    }
}
