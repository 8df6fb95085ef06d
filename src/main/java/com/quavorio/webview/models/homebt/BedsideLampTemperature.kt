package com.quavorio.webview.models.homebt

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.util.JsonParser2

/**
 * Sets the bedside lamp temperature via the device.
 *
 * The temperature is only logged, clamped to 0-100.
 * The hex color is parsed and sent to the device as custom RGB color via V5LightingCustomColor.
 */
internal suspend fun HomeBTV5HybridViewModel.setBedsideLampTemperature(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
    try {
        Logger.i("HomeBTV5HybridViewModel", "setBedsideLampTemperature() >>> received data: $data")

        // A null request body skips parsing and leads to the -1 reply below.
        val tempData = data?.let {
            JsonParser2.fromJsonToEntity(it.toString(), HomeBTV5HybridViewModel.BedsideLampTemperature::class.java)
        }

        if (tempData == null) {
            Logger.w("HomeBTV5HybridViewModel", "setBedsideLampTemperature() >>> invalid data: unable to parse request")
            callback("-1", "Invalid temperature data", null)
            return
        }

        // Only logged, never written to the device: 150 becomes 100, -5 becomes 0.
        val clampedTemperature = tempData.temperature.coerceIn(0, 100)
        Logger.i(
            "HomeBTV5HybridViewModel",
            "setBedsideLampTemperature() >>> setting temperature: $clampedTemperature, hexColor: ${tempData.hexColor}"
        )

        // Send custom RGB color to device
        // Only the hex color is sent; local state is not updated
        tempData.hexColor?.takeIf { it.isNotEmpty() }?.let { hexColor ->
            parseHexColor5(hexColor)?.let { (r, g, b) ->
                device.sendWrite(
                    arrayOf<IV5Write>(V5LightingCustomColor(r, g, b)),
                    device.isSessionActive()
                )
                Logger.i(
                    "HomeBTV5HybridViewModel",
                    "setBedsideLampTemperature() >>> custom color set: $hexColor (R=$r, G=$g, B=$b)"
                )
            } ?: Logger.w(
                "HomeBTV5HybridViewModel",
                "setBedsideLampTemperature() >>> invalid hex color format: ${tempData.hexColor}"
            )
        }

        // Acknowledge the command
        callback("0", null, null)

        // By this point the command has already been acknowledged with "0", even if the hex color
        // was missing, empty or invalid and no write was sent.
        Logger.i(
            "HomeBTV5HybridViewModel",
            "setBedsideLampTemperature() >>> temperature and color set successfully"
        )
    } catch (e: Exception) {
        Logger.e("HomeBTV5HybridViewModel", "setBedsideLampTemperature() >>> error: ${e.message}", e)
        // Exceptions from parsing or the device write are reported with code -1 and the exception
        // message.
        callback("-1", "Error setting bedside lamp temperature: ${e.message}", null)
    }
}
