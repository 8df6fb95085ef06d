/*
 * Handles a web request to colour a bedside lamp. It parses the JSON into
 * SetBedsideLampTemperature, turns hexColor into RGB with parseHexColor, and sends one
 * V5LightingCustomColor write using the device's current protocol. The callback gets "0" on
 * success and "-1" when the request can't be parsed or an exception is thrown. The temperature
 * field only appears in the log, clamped to 0..100.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.util.JsonParser2

private const val TAG = "PortableV5HybridViewModel"

internal suspend fun PortableV5HybridViewModel.setBedsideLampTemperature(
    data: JsonObject?,
    callback: (errorState: String, errorMsg: String?, output: Any?) -> Unit
) {
    try {
        Logger.debug(TAG, "setBedsideLampTemperature() >>> received data: $data")

        // A null data object skips parsing, so temperatureData stays null and the request is
        // rejected below.
        val temperatureData = data?.let {
            JsonParser2.fromJson(it.toString(), PortableV5HybridViewModel.SetBedsideLampTemperature::class.java)
        }
        if (temperatureData == null) {
            Logger.warn(TAG, "setBedsideLampTemperature() >>> invalid data: unable to parse request")
            callback("-1", "Invalid temperature data", null)
            return
        }

        Logger.debug(TAG, "setBedsideLampTemperature() >>> setting temperature: ${temperatureData.temperature.coerceIn(0, 100)}, hexColor: ${temperatureData.hexColor}")

        // Set custom color using lighting custom colors
        val temperatureInt = temperatureData.hexColor
        // A missing or empty hexColor sends no command, yet the callback still reports "0".
        if (!temperatureInt.isNullOrEmpty()) {
            val rgbValues = parseHexColor(temperatureData.hexColor)
            // An unparseable hex string is only logged; the request still counts as a success.
            if (rgbValues != null) {
                val (r, g, b) = rgbValues
                device.sendWriteCommands(
                    arrayOf<IV5Write>(
                        V5LightingCustomColor(
                            r.toInt(),
                            g.toInt(),
                            b.toInt()
                        )
                    ),
                    device.currentProtocol()
                )
                Logger.debug(TAG, "setBedsideLampTemperature() >>> custom color set: ${temperatureData.hexColor} (R=$r, G=$g, B=$b)")
            } else {
                Logger.warn(TAG, "setBedsideLampTemperature() >>> invalid hex color format: ${temperatureData.hexColor}")
            }
        }

        callback("0", null, null)
        Logger.debug(TAG, "setBedsideLampTemperature() >>> temperature and color set successfully")
    } catch (e: Exception) {
        Logger.error(TAG, "setBedsideLampTemperature() >>> error: ${e.message}", e)
        callback("-1", "Error setting bedside lamp temperature: ${e.message}", null)
    }
}
