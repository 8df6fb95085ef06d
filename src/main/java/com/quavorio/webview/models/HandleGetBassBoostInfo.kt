/*
 * Runs a timed bass boost query for the device and reports the outcome through the callback, whose
 * arguments are a status code, an optional message and an optional JSON object. On success, the
 * device's current bass boost value is converted to JSON and sent with "0".
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncGetBassBoostWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.webview.toJsBassBoostInfo
import org.json.JSONObject

internal class HandleGetBassBoostInfo(
    private val device: PartyBoxDevice,
    private val callback: (String, String?, JSONObject?) -> Unit,
) {

    suspend operator fun invoke() {
        try {
            val protocol = getBLEProtocol(device)
            val success = device.syncGetBassBoostWithTimeout("PartyBoxHybridViewModel", protocol)
            // A false result calls back with "-1" and no message.
            if (success) {
                val result = device.bassBoost.value.toJsBassBoostInfo()
                val json = Tools.toJSONObj(result)
                Logger.i("PartyBoxHybridViewModel", "handleGetBassBoostInfo() >>> bassBoost: $json")
                // notify client
                callback("0", null, json)
            } else {
                Logger.i("PartyBoxHybridViewModel", "handleGetBassBoostInfo() >>> onFailure")
                callback("-1", null, null)
            }
        } catch (throwable: Throwable) {
            // Any throwable from the protocol lookup, the query or the JSON conversion ends in
            // "-1" with its message.
            Logger.i("PartyBoxHybridViewModel", "handleGetBassBoostInfo() >>> onFailure")
            callback("-1", throwable.message, null)
        }
    }
}
