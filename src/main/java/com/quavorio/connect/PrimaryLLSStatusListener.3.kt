/*
 * Forwards the first V5LLSConnectionStatus seen in a device feature report to a
 * CompletableDeferred, unregistering itself from the device before completing so later reports are
 * not handled.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlinx.coroutines.CompletableDeferred

/**
 * A listener specifically designed to catch the V5LLSConnectionStatus report.
 */
internal class PrimaryLLSStatusListener(
    private val device: BaseDevice,
    private val completer: CompletableDeferred<V5LLSConnectionStatus>
) : V5DeviceListener {

    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        // Picks the first matching payload in map iteration order; reports without one yield null
        // here and leave the deferred waiting.
        val llsPayload = devInfoMap.values.find { it is V5LLSConnectionStatus }
        if (llsPayload is V5LLSConnectionStatus) {
            // Stop listening once the status has arrived
            device.unregisterDeviceListener(this)
            completer.complete(llsPayload)
        }
    }
}
