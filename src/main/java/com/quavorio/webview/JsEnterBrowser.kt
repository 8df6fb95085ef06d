/*
 * Holds a nullable browser type code, URL and page title, each defaulting to null; being
 * Serializable, it can be put in an Intent or Bundle extra.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class JsEnterBrowser(
  /**
   * Browser Type
   */
  @SerializedName("browserType")
  val browserType: Int? = null,
  /**
   * URL
   */
  @SerializedName("url")
  val url: String? = null,
  /**
   * Web Title
   */
  @SerializedName("title")
  val title: String? = null,
) : Serializable
