/*
 * Carries an analytics event name and its dimensions as a free-form Gson JsonObject, mapped from
 * keys eventName and dimension; both are nullable and default to null.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class JsTrackEvent(
  /**
   * Analytics Event Name
   */
  @SerializedName("eventName")
  val eventName: String? = null,
  /**
   * Analytics Dimension
   */
  @SerializedName("dimension")
  val dimension: JsonObject? = null,
) : Serializable
