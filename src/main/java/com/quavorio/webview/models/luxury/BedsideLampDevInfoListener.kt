/*
 * Hands the first lighting-temperature payload seen in device info updates to a waiting coroutine.
 * Each received map is scanned; when a V5LightingTemperature turns up, the listener detaches
 * itself from the connection and completes the deferred with it.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import kotlinx.coroutines.CompletableDeferred

class BedsideLampDevInfoListener(
    private val device: DeviceConnection,
    private val completer: CompletableDeferred<V5LightingTemperature?>
) : V5DeviceListener {
    override fun onDevInfoReceived(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload?>,
        isNotify: Boolean
    ) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // Takes the first payload of that type in the map's iteration order; null and other
        // payloads are skipped, so a map without one leaves the deferred pending.
        val value: V5LightingTemperature? =
            devInfoMap.values.firstOrNull { it is V5LightingTemperature } as? V5LightingTemperature
        if (value != null) {
            // stop listening once the lighting temperature has arrived
            device.removeDeviceListener(this)
            // A later call finds the deferred already complete, so complete returns false and the
            // value is ignored.
            completer.complete(value)
        }
    }
}
