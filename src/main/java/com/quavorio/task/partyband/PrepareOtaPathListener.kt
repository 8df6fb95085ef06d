/*
 * Listens for device-info feature reports and passes the first V5PrepareOtaPath payload to a
 * deferred that callers can await.
 */
package com.quavorio.task.partyband

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5PrepareOtaPath
import kotlinx.coroutines.CompletableDeferred

class PrepareOtaPathListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<V5PrepareOtaPath>,
) : IV5GattListener {

    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean,
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // Takes the first value of type V5PrepareOtaPath in map order; reports without one leave
        // the listener registered.
        val result = devInfoMap.entries.firstOrNull { it.value is V5PrepareOtaPath }?.value as? V5PrepareOtaPath
        if (result != null) {
            // Unregistering before completing stops later reports from reaching this listener.
            device.unregisterDeviceListener(this)
            completer.complete(result)
        }
    }
}
