/*
 * Wraps a nullable syncing flag, mapped to JSON key isSyncing and defaulting to false.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSUniversalLightingSyncing(
  /**
   * Universal Lighting Syncing
   */
  @SerializedName("isSyncing")
  val isSyncing: Boolean? = false
)
