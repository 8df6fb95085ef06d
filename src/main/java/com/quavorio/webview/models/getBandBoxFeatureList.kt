/*
 * Asks the connected device which band box features it supports and reports the answer through a
 * callback taking an error code, a message and a body. One device-info request for the band box
 * feature list goes out over the BR/EDR session or the GATT session. A missing session, a thrown
 * exception or a reply whose first payload is not that type all leave data null, which becomes
 * code "-1".
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.BandboxSupportFeatureEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5BandBoxSupportedFeatureList
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.webview.JsBandBoxFeatureList
import com.quavorio.v5protocol.command.DevInfoRequest
import com.quavorio.v5protocol.command.DevInfoCallbacks as RequestDefaults

suspend fun PortableV5HybridViewModel.getBandBoxFeatureList(
    callback: (
        errorCode: String,
        errorMessage: String?,
        messageBody: Any?
    ) -> Unit
) {
    // Query over BR/EDR when that link is in use, otherwise over GATT
    val data = if (device.isBrEdrConnected()) {
        val session = device.brEdrSession()
        if (session != null) {
            try {
                // The feature ID is found by scanning V5DevInfoFeatID entries for this payload
                // class, and if none matches, the !! throws inside the try, which is logged and
                // gives null.
                session.syncSendCommand<Unit, V5BandBoxSupportedFeatureList>(
                    DevInfoRequest(
                        listOf(
                            V5DevInfoFeatID.entries.firstOrNull { it.payloadClz == V5BandBoxSupportedFeatureList::class }!!
                        )
                    ),
                    RequestDefaults.defaultHandler()
                ).payloads()?.firstOrNull() as? V5BandBoxSupportedFeatureList
            } catch (e: Exception) {
                Logger.e(
                    "V5BaseBrEdrSession",
                    "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}"
                )
                null
            }
        } else null
    } else {
        val session = device.gattSession()
        if (session != null) {
            try {
                // Over GATT the feature ID comes from the class-to-ID map instead, and a missing
                // entry likewise throws inside the try.
                session.syncSendGattCommand<Unit, V5BandBoxSupportedFeatureList>(
                    DevInfoRequest(listOf(v5ClzDevInfoFeatIDMap[V5BandBoxSupportedFeatureList::class]!!)),
                    RequestDefaults.defaultHandler()
                ).payloads()?.firstOrNull() as? V5BandBoxSupportedFeatureList
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}"
                )
                null
            }
        } else null
    }
    if (data != null) {
        // On success the code is "0" with no message and the body is JSON. Only the Drum and
        // Looper flags come from the device, and the other two are always false.
        callback(
            "0", null, Tools.toJson(
                JsBandBoxFeatureList(
                    canBeVolumeReduced = false,
                    support808Drum = data.isSupport(BandboxSupportFeatureEnum.Drum),
                    supportLooper = data.isSupport(BandboxSupportFeatureEnum.Looper),
                    supportTuresik = false
                )
            )
        )
    } else
        callback("-1", "can not get bandbox supported feature data.", null)
}
