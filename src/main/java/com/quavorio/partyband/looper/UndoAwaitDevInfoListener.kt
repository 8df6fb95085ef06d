/*
 * Watches device feature reports and completes the given deferred with the first
 * V5LooperRecordingOperation payload, the type undoAwaitDevInfo casts to. Reports without such a
 * payload are ignored. On a match the listener unregisters itself, so it needs registering with
 * the same device before it can fire.
 */
package com.quavorio.partyband.looper

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CompletableDeferred

class UndoAwaitDevInfoListener(
    private val device: V5BaseDevice<*>,
    private val deferred: CompletableDeferred<IV5Payload>
) : IV5GattListener {

    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        val payload = devInfoMap.values.find {
            it is V5LooperRecordingOperation
        } ?: return
        device.unregisterDeviceListener(this)
        deferred.complete(payload)
    }
}
