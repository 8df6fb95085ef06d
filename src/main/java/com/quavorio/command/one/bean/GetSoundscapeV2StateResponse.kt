/*
 * Holds the Gson-parsed reply to a soundscape state query. The state arrives as a raw string, and
 * playing() compares it with the PLAYING value of EnumSoundscapeV2State.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetSoundscapeV2StateResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("soundscape_id")
    val soundscapeId: Int? = null,
    @SerializedName("state")
    val state: String? = null
) {
    /**
     * A missing error_code counts as failure, so only an explicit 0 means success.
     */
    fun success(): Boolean =  errorCode != null && errorCode == 0

    fun playing(): Boolean = (EnumSoundscapeV2State.PLAYING.value == state)

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("errorCode[").append(errorCode).append("]\n")
        sb.append("soundscapeId[").append(soundscapeId).append("]\n")
        sb.append("state[").append(state).append("]\n")
        return sb.toString()
    }
}
