/*
 * Listens to device feature reports until one holds an Auracast mode payload, then passes that
 * payload to a deferred so a coroutine can await it.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastMode
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID

import kotlinx.coroutines.CompletableDeferred

class DevInfoAwaitListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<V5AuracastMode>
) :
    IV5GattListener {

    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        // Takes the first map value that is a V5AuracastMode; reports without one leave the
        // listener registered.
        val auracastMode = devInfoMap.entries.find { it.value is V5AuracastMode }?.value
            ?.let { v5Paylod -> v5Paylod as? V5AuracastMode }
        if (auracastMode != null) {
            // Unregisters before completing, so later reports no longer reach this listener.
            device.unregisterDeviceListener(this)
            completer.complete(auracastMode)
        }
    }

}
