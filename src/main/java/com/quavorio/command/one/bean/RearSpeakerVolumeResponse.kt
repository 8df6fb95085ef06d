/*
 * Volume reply whose text status is matched to attached or detached, ignoring case, with a numeric
 * code.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class RearSpeakerVolumeResponse(
  @SerializedName("error_code")
  val errorCode: String? = null,
  @SerializedName("volume")
  val volume: String? = null,
  @SerializedName("status")
  val status: String? = null
) {
  val isAttached get() = ATTACHED.equals(status, true)
  val isDetached get() = DETACHED.equals(status, true)

  /**
   * Returns 1 for attached, 2 for detached, and 3 for null or any other text, e.g. "ATTACHED"
   * gives 1.
   */
  fun getRearSpeakerStatus(): Int {
    return when {
      status.equals(ATTACHED, true) -> 1
      status.equals(DETACHED, true) -> 2
      else -> 3
    }
  }

  /**
   * Joins the three fields as label[value]; null fields print as null.
   */
  override fun toString(): String {
    return StringBuilder().apply {
      append("errorCode[").append(errorCode).append("]")
      append("volume[").append(volume).append("]")
      append("status[").append(status).append("]")
    }.let {
      it.toString()
    }
  }

  companion object {
    private const val ATTACHED = "attached"
    private const val DETACHED = "detached"
  }
}
