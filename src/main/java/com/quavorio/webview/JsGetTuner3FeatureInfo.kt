/*
 * Mutable, nullable tuner data: a ScreenDisplay, a list of Radio entries and the audio source code
 * the radios can use.
 */
package com.quavorio.webview

import androidx.annotation.Keep

@Keep
data class JsGetTuner3FeatureInfo(
  var screenDisplay: ScreenDisplay? = null,
  /**
   * 电台列表
   */
  var radios: List<Radio>? = null,
  /**
   * 电台可用的Audio Path
   */
  var audioSource: Int? = null
)
