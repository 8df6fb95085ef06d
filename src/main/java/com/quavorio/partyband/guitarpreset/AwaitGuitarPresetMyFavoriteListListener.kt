/*
 * Completes a shared CompletableDeferred with the first favorite-list payload a device reports,
 * then detaches itself from that device; the caller awaits the same deferred.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetMyFavoriteList

import kotlinx.coroutines.CompletableDeferred

class AwaitGuitarPresetMyFavoriteListListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<V5GuitarPresetMyFavoriteList>,
) : IV5GattListener {
    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean,
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // Matches by payload type across all entries rather than by feature key, so a report
        // without a favorite list leaves the listener registered and the deferred pending.
        devInfoMap.entries.firstOrNull { it.value is V5GuitarPresetMyFavoriteList }?.value?.let {
            (it as? V5GuitarPresetMyFavoriteList)?.let { list ->
                device.unregisterDeviceListener(this)
                completer.complete(list)
            }
        }
    }
}
