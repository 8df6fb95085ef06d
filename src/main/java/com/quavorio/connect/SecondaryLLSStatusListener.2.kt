/*
 * Converts device info callbacks into one awaited value: a report holding an LLS connection status
 * makes the listener unregister itself and complete the deferred shared with its creator.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus

import kotlinx.coroutines.CompletableDeferred

// Completes the deferred with the first LLS connection status the device reports, then stops listening.
class SecondaryLLSStatusListener(private val device: BaseDevice, private val completer: CompletableDeferred<V5LLSConnectionStatus?>) : V5DeviceListener {
    override fun onDevInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfo(devInfoMap, isNotify)
        // Only payload types are checked; with none matching, nothing happens and later reports
        // are still examined.
        val status = devInfoMap.entries.find {
            it.value is V5LLSConnectionStatus
        }?.value as? V5LLSConnectionStatus

        if (status != null) {
            device.removeDeviceListener(this)
            // Repeat completions return false and leave the first status.
            completer.complete(status)
        }
    }
}
