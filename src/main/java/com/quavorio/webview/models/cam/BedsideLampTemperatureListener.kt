/*
 * Resolves a deferred with the first lighting temperature the device reports through its
 * device-info callback. Maps without that payload are ignored, so the deferred stays pending until
 * one arrives.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import kotlinx.coroutines.CompletableDeferred

class BedsideLampTemperatureListener(private val device: BaseDevice, private val completer: CompletableDeferred<V5LightingTemperature?>) :
    V5DeviceListener {
    override fun onDevInfoMap(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoMap(devInfoMap, isNotify)
        val list = devInfoMap.values.filterIsInstance<V5LightingTemperature>()
        if (list.isNotEmpty()) {
            // Detaching first stops later notifications from reaching a deferred that is already
            // complete.
            device.removeListener(this)
            completer.complete(list.first())
        }
    }
}
