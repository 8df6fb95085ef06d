/*
 * Parses a bridge request into BedsideLampTemperature, optionally writes a custom RGB colour to
 * the device, and answers through the callback with a status code. The code is "0" on success, or
 * "-1" with a message when parsing fails or an exception is thrown.
 */
package com.quavorio.webview.models.luxury

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.util.JsonParser2

internal suspend fun setBedsideLampTemperature(
  data: JsonObject?,
  callback: (String, String?, Any?) -> Unit,
  viewModel: LuxuryV5HybridViewModel
) {
  try {
    Logger.d("LuxuryV5HybridViewModel", "setBedsideLampTemperature() >>> received data: $data")

    val temperatureData = data?.let {
      JsonParser2.fromJson(it.toString(), LuxuryV5HybridViewModel.BedsideLampTemperature::class.java)
    }

    // A null request and a request that parses to null both end here.
    if (temperatureData == null) {
      Logger.w("LuxuryV5HybridViewModel", "setBedsideLampTemperature() >>> invalid data: unable to parse request")
      callback.invoke("-1", "Invalid temperature data", null)
      return
    }

    // The temperature is clamped to 0–100 only for this log line; for example, 150 is shown as
    // 100.
    Logger.d("LuxuryV5HybridViewModel", "setBedsideLampTemperature() >>> setting temperature: ${temperatureData.temperature.coerceIn(0, 100)}, hexColor: ${temperatureData.hexColor}")

    // A null or empty hexColor skips the colour write entirely.
    if (temperatureData.hexColor?.isNotEmpty() == true) {
      val rgb = viewModel.getHexColorTriple(temperatureData.hexColor)
      // When getHexColorTriple cannot parse the hex, only a warning is logged, and the callback
      // below still reports "0".
      if (rgb != null) {
        viewModel.device.writeV5(
          arrayOf<IV5Write>(V5LightingCustomColor(rgb.first, rgb.second, rgb.third)),
          viewModel.device.getWriteChannel()
        )
        Logger.d("LuxuryV5HybridViewModel", "setBedsideLampTemperature() >>> custom color set: ${temperatureData.hexColor} (R=${rgb.first}, G=${rgb.second}, B=${rgb.third})")
      } else {
        Logger.w("LuxuryV5HybridViewModel", "setBedsideLampTemperature() >>> invalid hex color format: ${temperatureData.hexColor}")
      }
    }

    callback.invoke("0", null, null)
    Logger.d("LuxuryV5HybridViewModel", "setBedsideLampTemperature() >>> temperature and color set successfully")
  } catch (e: Exception) {
    Logger.e("LuxuryV5HybridViewModel", "setBedsideLampTemperature() >>> error: ${e.message}", e)
    callback.invoke("-1", "Error setting bedside lamp temperature: ${e.message}", null)
  }
}
