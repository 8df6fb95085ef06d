/*
 * Wraps the rear speaker list; success requires error_code exactly "0", and null fails.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class RearSpeakerResp(
  @SerializedName("error_code")
  val error_code: String?,
  @SerializedName("rears")
  val rears: List<Rear>?
) {
  fun success(): Boolean {
    return error_code == "0"
  }
}
