/*
 * Holds one rear speaker entry as Gson fills it from JSON under the same key names, with getters
 * that compare channel and status against the shared strings in RearSpeaker.kt.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class Rear(
  @SerializedName("capicity")
  val capicity: Int,
  @SerializedName("channel")
  val channel: String,
  @SerializedName("charging")
  val charging: Boolean,
  @SerializedName("docked")
  val docked: Boolean,
  @SerializedName("status")
  val status: String,
  @SerializedName("volume")
  val volume: Int
) {

  /**
   * Matching is exact and case-sensitive, so "Left" counts as neither left nor right.
   */
  val isLeft: Boolean inline get() = channel == channelLeft
  val isRight: Boolean inline get() = channel == channelRight
  val isOnline: Boolean inline get() = status == statusOnline
  val isOffline: Boolean inline get() = status == statusOffline
    /**
     * Concatenates every field as label[value] with no separators, e.g. volume[30].
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("capacity[").append(capicity).append("]")
            append("channel[").append(channel).append("]")
            append("charging[").append(charging).append("]")
            append("docked[").append(docked).append("]")
            append("status[").append(status).append("]")
            append("volume[").append(volume).append("]")
        }.let {
            it.toString()
        }
    }
}
