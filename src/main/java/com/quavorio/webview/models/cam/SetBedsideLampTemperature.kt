/*
 * Turns a JSON request into a SetBedsideLampTemperature object, writes a lighting-temperature
 * feature with status ON to the device, then writes a custom RGB colour when a non-empty hex
 * string parses. The outcome goes back through callback, with code "0" on success and "-1" plus a
 * message on failure, and any exception from parsing or writing is caught and reported the same
 * way.
 */
package com.quavorio.webview.models.cam

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import com.quavorio.util.JsonParser2.fromJson

private const val TAG = "CamV5HybridViewModel"

/**
 * Set bedside lamp temperature
 */
suspend fun CamV5HybridViewModel.setBedsideLampTemperature(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
    try {
        Logger.debug(TAG, "setBedsideLampTemperature() >>> received data: $data")

        // A null data object leaves request null, so it is rejected by the check below.
        val request = data?.let { fromJson(it.toString(), CamV5HybridViewModel.SetBedsideLampTemperature::class.java) }

        if (request == null) {
            Logger.warn(TAG, "setBedsideLampTemperature() >>> invalid data: unable to parse request")
            callback("-1", "Invalid temperature data", null)
            return
        }

        // Temperature range: 0-100
        Logger.debug(TAG, "setBedsideLampTemperature() >>> setting temperature: ${request.temperature.coerceIn(0, 100)}, hexColor: ${request.hexColor}")
        // The temperature is written before any colour, so a later colour failure does not undo
        // it.
        device.writeFeatures(arrayOf<IV5Write>(V5LightingTemperature(V5LightingTemperature.Status.ON, request.temperature)), device.writeChannel())

        // Set custom color if hexColor is provided
        request.hexColor?.takeIf { it.isNotEmpty() }?.let { hexColor ->
            val colorValues = parseHexColor(hexColor)
            // parseHexColor gives null for a string it cannot read; that only logs a warning, and
            // the call still reports success with "0".
            if (colorValues != null) {
                device.writeFeatures(arrayOf<IV5Write>(V5LightingCustomColor(colorValues.first, colorValues.second, colorValues.third)), device.writeChannel())
                Logger.debug(TAG, "setBedsideLampTemperature() >>> custom color set: $hexColor (R=${colorValues.first}, G=${colorValues.second}, B=${colorValues.third})")
            } else {
                Logger.warn(TAG, "setBedsideLampTemperature() >>> invalid hex color format: ${request.hexColor}")
            }
        }

        // Reached only when every write above returned without throwing.
        callback("0", null, null)
        Logger.debug(TAG, "setBedsideLampTemperature() >>> temperature and color set successfully")

    } catch (e: Exception) {
        Logger.error(TAG, "setBedsideLampTemperature() >>> error: ${e.message}", e)
        // Reports the exception message to the caller, but any write that finished before the
        // exception stays applied on the device.
        callback("-1", "Error setting bedside lamp temperature: ${e.message}", null)
    }
}
