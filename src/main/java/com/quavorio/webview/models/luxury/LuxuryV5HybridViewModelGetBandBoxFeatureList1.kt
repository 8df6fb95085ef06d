/*
 * Asks the connected device which band-box features it supports and reports the answer through a
 * callback as a status code, message and JSON data. The request goes over the BR/EDR session when
 * that link is connected, otherwise over the GATT session. Both paths yield null when the session
 * is absent, the reply holds no matching payload, or sending throws, and a null result becomes the
 * error callback.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.BandboxSupportFeatureEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5BandBoxSupportedFeatureList
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.webview.JsBandBoxFeatureList
import com.quavorio.v5protocol.command.DevInfoRequest
import com.quavorio.v5protocol.command.DevInfoCallbacks as Dispatchers

suspend fun LuxuryV5HybridViewModel.getBandBoxFeatureList(callback: (String?, String?, Any?) -> Unit) {
    val device = device
    // A null session on the chosen transport makes res null without trying the other transport.
    val res = if (device.isBrEdrConnected()) {
        device.brEdrSession?.let {
            try {
                // Finds the feature ID by scanning enum entries for this payload class; if none
                // matches, the !! throws and the catch turns it into null.
                val featureId = V5DevInfoFeatID.entries.firstOrNull {  v5DevInfoFeatID ->
                    v5DevInfoFeatID.payloadClz == V5BandBoxSupportedFeatureList::class
                }!!
                // Sends synchronously and keeps the first element of the result data, but only
                // when the data is a list and that element is a V5BandBoxSupportedFeatureList.
                val payloadList = it.syncSendCommand(
                    DevInfoRequest(
                        listOf(featureId)
                    ), Dispatchers.defaultResultHandler()).data
                (payloadList as? List<*>)?.firstOrNull() as? V5BandBoxSupportedFeatureList
            } catch (e: Exception) {
                Logger.log("V5BaseBrEdrSession", "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}")
                null
            }
        }
    } else {
        // gatt
        device.gattSession?.let {
            try {
                // The GATT path looks the same ID up in a class-to-ID map; a missing key also
                // throws into the catch.
                val featureId = v5ClzDevInfoFeatIDMap[V5BandBoxSupportedFeatureList::class]!!
                val payloadList = it.syncSendGattCommand(
                    DevInfoRequest(
                        listOf(featureId)
                    ), Dispatchers.defaultResultHandler()).data
                (payloadList as? List<*>)?.firstOrNull() as? V5BandBoxSupportedFeatureList
            } catch (e: Exception) {
                Logger.log("V5GattSession", "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}")
                null
            }
        }
    }
    if (res != null) {
        res.let {
            // Only the drum and looper flags come from the device; the first and last flags are
            // always false.
            val jsBandBoxFeatureList = JsBandBoxFeatureList(
                false,
                it.isSupport(BandboxSupportFeatureEnum.Drum),
                it.isSupport(BandboxSupportFeatureEnum.Looper),
                false
            )
            callback(
                "0", null,
                Tools.toJson(
                    jsBandBoxFeatureList
                )
            )
        }
    } else {
        // Failure reports code -1 with no data, while success above uses code 0 and the JSON
        // string.
        callback.invoke(
            "-1",
            "can not get bandbox supported feature data.",
            null
        )
    }
}
