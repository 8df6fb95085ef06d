/*
 * Turns the device's listener callbacks into a single lighting effect list that a coroutine can
 * await through the deferred.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import kotlinx.coroutines.CompletableDeferred

// Completes the deferred with the first lighting effect list reported, then unregisters itself.
class HomeBTV5HybridViewModelLightControlListener(
    private val device: DeviceConnection,
    private val completer: CompletableDeferred<V5LightingEffectInfoList>
) : V5DeviceListener {

    override fun onDevInfoUpdated(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoUpdated(devInfoMap, isNotify)

        // Updates lacking a V5LightingEffectInfoList payload are ignored, keeping the listener
        // registered until one arrives.
        val lightingString = devInfoMap.values
            .filterIsInstance<V5LightingEffectInfoList>()
            .firstOrNull()
        lightingString?.let {
            // Unregistering first stops later notifications from reaching this listener; a
            // repeated complete would just return false.
            device.unregisterDeviceListener(this)
            completer.complete(it)
        }
    }
}
