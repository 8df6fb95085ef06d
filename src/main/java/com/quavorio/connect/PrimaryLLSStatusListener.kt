/*
 * Waits for the first device-info update carrying an LLS connection status, then detaches itself
 * from the device and completes the deferred that primaryLLSTask awaits.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlinx.coroutines.CompletableDeferred

class PrimaryLLSStatusListener(
    private val device: DeviceConnection,
    private val completer: CompletableDeferred<V5LLSConnectionStatus>
) : V5DeviceListener {

    override fun onDevInfoUpdate(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoUpdate(devInfoMap, isNotify)
        // Only the first status value found is used; updates without one leave the listener
        // registered and the deferred pending.
        devInfoMap.values.filterIsInstance<V5LLSConnectionStatus>().firstOrNull()?.let { status ->
            device.unregisterDeviceListener(this)
            completer.complete(status)
        }
    }
}
