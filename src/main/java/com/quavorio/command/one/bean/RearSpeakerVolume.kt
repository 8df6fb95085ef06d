/*
 * Volume and status are kept as nullable strings, both defaulting to null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class RearSpeakerVolume(
  @SerializedName("volume")
  val volume: String? = null,
  @SerializedName("status")
  val status: String? = null
)
