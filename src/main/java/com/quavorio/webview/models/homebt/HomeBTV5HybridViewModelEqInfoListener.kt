/*
 * Turns the device's listener callbacks into a single EQ info result that a coroutine can await
 * through the deferred.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import kotlinx.coroutines.CompletableDeferred

// Completes the deferred with the first EQ info reported, then unregisters itself.
class HomeBTV5HybridViewModelEqInfoListener(
    private val device: DeviceConnection,
    private val completer: CompletableDeferred<V5EqInfoWrap>
) : V5DeviceListener {

    override fun onDevInfoUpdated(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoUpdated(devInfoMap, isNotify)

        // Updates without a V5EqInfoWrap payload are ignored, so the listener stays registered
        // until one arrives.
        val eqInformation = devInfoMap.values
            .filterIsInstance<V5EqInfoWrap>()
            .firstOrNull()

        eqInformation?.let {
            // Unregistering before completing stops later updates from reaching this listener; a
            // second complete would simply return false.
            device.unregisterDeviceListener(this)
            completer.complete(it)
        }
    }
}
