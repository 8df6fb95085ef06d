/*
 * Bridges device-info callbacks to a coroutine: the first LLS connection status reported completes
 * the deferred that the secondary task awaits, and the listener then unregisters itself.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlinx.coroutines.CompletableDeferred

class SecondaryLlsListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<V5LLSConnectionStatus>
) : V5DeviceListener {
    override fun onDevInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfo(devInfoMap, isNotify)
        // Maps without a status payload are ignored and the listener stays registered; only the
        // first matching value is used.
        devInfoMap.values.filterIsInstance<V5LLSConnectionStatus>().firstOrNull()?.let {
            device.unregisterDeviceListener(this)
            completer.complete(it)
        }
    }
}
