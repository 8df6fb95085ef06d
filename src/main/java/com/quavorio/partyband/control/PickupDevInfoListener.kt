/*
 * Resolves a deferred with the first guitar pickup payload a device reports, then detaches from
 * the device; the caller registers it, awaits the deferred, and must unregister it itself if no
 * pickup ever arrives.
 */
package com.quavorio.partyband.control

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPickup
import kotlinx.coroutines.CompletableDeferred

class PickupDevInfoListener(val device: V5BaseDevice<*>, val completer: CompletableDeferred<IV5Payload>) :
    IV5GattListener {

    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        val pickup = devInfoMap.values.firstOrNull {
            it as? V5GuitarPickup != null
        }
        if (pickup != null) {
            // Removing the listener first keeps any later feature reports from reaching it once a
            // result has been found.
            device.unregisterDeviceListener(this)
            (pickup as V5GuitarPickup).let {
                completer.complete(pickup)
            }

        }
    }

}
