/*
 * Mutable, serializable holder for a remote's support flag and version text, both nullable.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RemoteController(
  @SerializedName("support")
  var support: String?=null,
  @SerializedName("version")
  var version: String?=null
) : Serializable {

}
