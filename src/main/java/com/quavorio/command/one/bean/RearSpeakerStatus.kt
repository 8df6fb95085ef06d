/*
 * Text support flag; isSupport accepts "true" in any case, and null gives false.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RearSpeakerStatus(
  @SerializedName("support")
  val support: String?= null
) : Serializable{

  val isSupport: Boolean
    get() = "true".equals(support,true)
}
