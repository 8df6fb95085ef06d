/*
 * Reads the band box supported-feature list from the device and reports it to the callback as a
 * code, message and JSON payload. The work runs in the view model scope. The read uses the BR/EDR
 * session when that link is connected and the GATT session otherwise. On either path, a failure or
 * a missing session collapses to null, which becomes the error reply.
 */
package com.quavorio.webview.models.cam

import androidx.lifecycle.viewModelScope
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.BandboxSupportFeatureEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5BandBoxSupportedFeatureList
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.webview.JsBandBoxFeatureList
import kotlinx.coroutines.launch
import com.quavorio.v5protocol.command.DevInfoRequest
import com.quavorio.v5protocol.command.defaultDevInfoCallback

fun CamV5HybridViewModel.getBandBoxFeatureList(callback: (String, String?, Any?) -> Unit) {
    viewModelScope.launch {
        // Reading the property once keeps the link check and the session lookup on the same device
        // object.
        val device = device
        // Read the feature list over BR/EDR when that link is used, otherwise over GATT
        val list: V5BandBoxSupportedFeatureList? = if (device.isBrEdrConnected) {
            device.brEdrSession?.let { session ->
                try {
                    // The ID is found by payload class; if nothing matches, the !! throws inside
                    // the try and is logged like a parse failure.
                    val id = V5DevInfoFeatID.entries.find {
                        it.payloadClz == V5BandBoxSupportedFeatureList::class
                    }!!
                    // A reply with no payloads, or whose first payload is another type, also
                    // yields null.
                    session.requestDevInfo(DevInfoRequest(listOf(id)), defaultDevInfoCallback())
                        .payloads?.firstOrNull() as? V5BandBoxSupportedFeatureList
                } catch (e: Exception) {
                    Logger.e(
                        "V5BaseBrEdrSession",
                        "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}"
                    )
                    null
                }
            }
        } else {
            device.gattSession?.let { session ->
                try {
                    // Here the ID comes from the class-to-ID map, not an enum scan; a missing
                    // entry fails the same way.
                    val id = v5ClzDevInfoFeatIDMap[V5BandBoxSupportedFeatureList::class]!!
                    session.readDevInfo(DevInfoRequest(listOf(id)), defaultDevInfoCallback())
                        .payloads?.firstOrNull() as? V5BandBoxSupportedFeatureList
                } catch (e: Exception) {
                    Logger.e(
                        "V5GattSession",
                        "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}"
                    )
                    null
                }
            }
        }
        if (list != null) {
            // Success sends code "0" with no message; only the drum and looper flags come from the
            // device, and the other two are fixed at false.
            callback(
                "0",
                null,
                Tools.toJson(
                    JsBandBoxFeatureList(
                        false,
                        list.isSupport(BandboxSupportFeatureEnum.Drum),
                        list.isSupport(BandboxSupportFeatureEnum.Looper),
                        false
                    )
                )
            )
        } else {
            callback("-1", "can not get bandbox supported feature data.", null)
        }
    }
}
