/*
 * Asks the device which band box features it supports and reports the answer through a callback
 * that takes a result code, an error message and a JSON body. If the BR/EDR link is connected it
 * uses that session, and otherwise it uses the GATT session. Either way it sends one synchronous
 * device-info request for the feature list and keeps the first payload only if it has that type. A
 * missing session, a failed or unparseable request and a payload of another type all collapse to
 * null and end in the "-1" callback.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.BandboxSupportFeatureEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5BandBoxSupportedFeatureList
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.getV5ClzDevInfoFeatIDMap
import com.quavorio.webview.JsBandBoxFeatureList
import com.quavorio.v5protocol.command.DevInfoCallbacks
import com.quavorio.v5protocol.command.DevInfoRequest

private suspend fun HomeBTV5HybridViewModel.fetchBandBoxFeatureList(
    callback: (String, String?, Any?) -> Unit
) {
    val info = if (device.isBrEdrConnected()) {
        device.brEdrSession()?.let { session ->
            try {
                // The ID is found by scanning the enum for the entry whose payload class matches.
                // If nothing matches, the !! throws, and the catch below turns that into null.
                val devInfoFeatID = V5DevInfoFeatID.entries.firstOrNull {
                    it.payloadClz == V5BandBoxSupportedFeatureList::class
                }!!
                session.syncSendCommand(
                    DevInfoRequest(listOf(devInfoFeatID)),
                    DevInfoCallbacks.defaultCallback()
                ).payloads()
                    ?.run {
                        firstOrNull() as? V5BandBoxSupportedFeatureList
                    }
            } catch (e: Exception) {
                Logger.error(
                    "V5BaseBrEdrSession",
                    "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}"
                )
                null
            }
        }
    } else {
        device.gattSession()?.let { session ->
            try {
                // This is the same lookup as in the BR/EDR branch, done through the class-to-ID
                // map. A missing key throws and is caught in the same way.
                val devInfoFeatID = v5ClzDevInfoFeatIDMap[V5BandBoxSupportedFeatureList::class]!!
                session.syncSendGattCommand(
                    DevInfoRequest(listOf(devInfoFeatID)),
                    DevInfoCallbacks.defaultCallback()
                ).payloads()
                    ?.run {
                        firstOrNull() as? V5BandBoxSupportedFeatureList
                    }
            } catch (e: Exception) {
                Logger.error(
                    "V5GattSession",
                    "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}"
                )
                null
            }
        }
    }
    // Only the drum and looper flags come from the device; the other two fields are always false.
    if (info != null) {
        callback(
            "0",
            null,
            Tools.toJson(
                JsBandBoxFeatureList(
                    false,
                    info.isSupport(BandboxSupportFeatureEnum.Drum),
                    info.isSupport(BandboxSupportFeatureEnum.Looper),
                    false
                )
            )
        )
    } else {
        callback("-1", "can not get bandbox supported feature data.", null)
    }

}
