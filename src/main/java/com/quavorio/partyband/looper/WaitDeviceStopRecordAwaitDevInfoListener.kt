/*
 * Completes the given deferred with the first V5LooperRecordingOperation found in a device feature
 * report, matching the cast in waitDeviceStopRecordAwaitDevInfo. Reports lacking that payload
 * leave the listener in place.
 */
package com.quavorio.partyband.looper

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CompletableDeferred

class WaitDeviceStopRecordAwaitDevInfoListener(
    private val device: V5BaseDevice<*>,
    private val deferred: CompletableDeferred<IV5Payload>
) : IV5GattListener {

    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        val payload = devInfoMap.values.find {
            it is V5LooperRecordingOperation
        } ?: return
        // The listener detaches on the first match, so later reports no longer reach it.
        device.unregisterDeviceListener(this)
        deferred.complete(payload)
    }
}
