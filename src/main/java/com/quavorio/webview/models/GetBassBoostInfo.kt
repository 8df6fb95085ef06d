/*
 * Fetches the device's bass boost setting over its BLE protocol and reports the outcome to a
 * callback as a code, a message and a JSON payload. On success it sends "0" with the JSON.
 * Otherwise it sends "-1" with a message.
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncGetBassBoostWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.webview.toJsBassBoostInfo
import org.json.JSONObject

suspend fun getBassBoostInfo(device: PartyBoxDevice, callback: (String, String?, JSONObject?) -> Unit) {
    try {
        val protocol = device.getBLEProtocol()
        val succeed = device.syncGetBassBoostWithTimeout("AbsPBHybridViewModel", protocol)
        if (succeed) {
            // The setting is read from device.bassBoost only after the fetch reports success. It
            // is then converted to the JS-side form and serialized.
            val bassBoost = device.bassBoost.value.toJsBassBoostInfo()
            val bassBoostData = Tools.toJSONObj(bassBoost)
            Logger.i("AbsPBHybridViewModel", "handleGetBassBoostInfo() >>> bassBoost: $bassBoostData")
            callback.invoke(
                "0", null, bassBoostData
            )
        } else {
            Logger.i("AbsPBHybridViewModel", "handleGetBassBoostInfo() >>> onFailure")
            callback.invoke(
                "-1", "get bass boost failed", null
            )
        }
    } catch (e: Throwable) {
        Logger.i("AbsPBHybridViewModel", "handleGetBassBoostInfo() >>> onFailure")
        callback.invoke(
            "-1", e.message, null
        )
    }
}
