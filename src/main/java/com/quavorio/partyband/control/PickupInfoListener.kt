/*
 * Waits for dev-info changes and completes the deferred with the first V5GuitarPickup payload it
 * sees. It unregisters itself from the device before completing, so later changes no longer reach
 * it.
 */
package com.quavorio.partyband.control

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPickup
import kotlinx.coroutines.CompletableDeferred

class PickupInfoListener(
    private val device: V5BaseDevice,
    private val completer: CompletableDeferred<V5GuitarPickup>
) : V5DeviceListener {

    override fun onDevInfoChanged(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoChanged(devInfoMap, isNotify)
        // Other payloads are ignored, and if no V5GuitarPickup is present the listener stays
        // registered.
        devInfoMap.values
            .find { it is V5GuitarPickup }
            ?.let {
                it as V5GuitarPickup
                device.unregisterDeviceListener(this)
                completer.complete(it)
            }
    }

}
