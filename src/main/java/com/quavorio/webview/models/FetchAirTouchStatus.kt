/*
 * Checks the device's AirTouch group status over its BLE protocol and reports the outcome through
 * a callback as status, message and JSON payload: "0" with the serialized status on success, "-1"
 * otherwise.
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncHasAirTouchGroupStatusWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.webview.AirTouchGroupStatus
import com.galsaza.utils.GsonUtil

import org.json.JSONObject

suspend fun fetchAirTouchStatus(
    device: PartyBoxDevice,
    callback: (status: String, message: String?, data: JSONObject?) -> Unit
) {
    // Any throw in this block lands in onFailure and triggers a second "-1" callback, including a
    // throw from the success callback itself.
    runCatching {
        val bleProtocol = device.getBLEProtocol()

        val isLoadingData = device.syncHasAirTouchGroupStatusWithTimeout(bleProtocol)
        // A false or null result reports "-1".
        if (isLoadingData != true) return@runCatching callback("-1", "no AirTouch group status", null)

        val data = AirTouchGroupStatus(device.airTouchGroupStatus.value)
        val json = GsonUtil.parseBeanToJson(data)
        Logger.i("AbsPBHybridViewModel", "handleGetAirTouchStatus() >>> airTouchGroupStatus: $data")
        callback("0", null, JSONObject(json))
    }.onFailure {
        Logger.i("AbsPBHybridViewModel", "handleGetAirTouchStatus() >>> onFailure")
        callback("-1", it.message, null)
    }
}
