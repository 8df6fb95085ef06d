/*
 * Answers a web-view request for a device's AirTouch group status. A grouped device gets code "0"
 * and its current status as JSON. Otherwise, or on any thrown error, the callback gets "-1" with a
 * message.
 */
package com.quavorio.webview.models

import com.quavorio.connect.checkAirTouchGroup
import com.quavorio.deviceType
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.log.Logger
import com.quavorio.webview.AirTouchGroupStatus as AirTouchGroupStatusEvent
import com.quavorio.util.JsonParser2 as JsonParser
import org.json.JSONObject

suspend fun AbsPBProtocolHybridViewModel.handleGetAirTouchStatus(device: DeviceBean, callback: (code: String, err: String?, data: Any?) -> Unit) {
    // Errors from the group check, serialization or parsing go to onFailure, so the caller still
    // gets a "-1" reply.
    kotlin.runCatching {
        // A null or false group check reports "-1".
        if (device.checkAirTouchGroup(device.deviceType()) == true) {
            val airTouchGroupStatusEvent = AirTouchGroupStatusEvent(device.airTouchGroupStatus.value)
            // Serialized to a string, then parsed again so the callback receives a JSONObject.
            val atjString = JsonParser.toJson(airTouchGroupStatusEvent)
            Logger.debug("AbsPBHybridViewModel") { "handleGetAirTouchStatus() >>> airTouchGroupStatus: $airTouchGroupStatusEvent" }
            callback("0", null, JSONObject(atjString))
        } else {
            callback("-1", "device is not in an AirTouch group", null)
        }
    }.onFailure {
        Logger.debug("AbsPBHybridViewModel") { "handleGetAirTouchStatus() >>> onFailure" }
        callback("-1", it.message, null)
    }
}
