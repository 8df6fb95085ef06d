/*
 * Holds nullable freestyle id and type codes, both null by default, and is Serializable.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class JsPlayFreeStyle(
  /**
   * freeStyle ID
   */
  val id: Int? = null,
  /**
   * freeStyle Type
   */
  val type: Int? = null
) : Serializable
