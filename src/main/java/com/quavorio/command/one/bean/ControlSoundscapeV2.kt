/*
 * Gson model of a soundscape control request whose toString prints each field as label[value], in
 * constructor order.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class ControlSoundscapeV2(
    @SerializedName("action_id")
    val actionId: Int,
    @SerializedName("soundscape_id")
    val soundscapeId: Int?,
    @SerializedName("autoResume")
    val autoResume: Boolean,
    @SerializedName("fadeOut")
    val fadeOut: String,
    @SerializedName("keepAlive")
    val keepAlive: KeepAlive?
) {
    override fun toString(): String {
        val sb = StringBuilder("actionId[")
        sb.append(actionId).append("]")
        sb.append("soundscapeId[").append(soundscapeId).append("]")
        sb.append("autoResume[").append(autoResume).append("]")
        sb.append("fadeOut[").append(fadeOut).append("]")
        sb.append("keepAlive[").append(keepAlive).append("]")
        return sb.toString()
    }
}
