/*
 * Wraps a nullable universal lighting support flag, mapped to JSON key supportUniversalLighting
 * and defaulting to false.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSSupportUniversalLighting(
  /**
   * Support Universal Lighting
   */
  @SerializedName("supportUniversalLighting")
  val supportUniversalLighting: Boolean? = false
)
