/*
 * Links a device feature callback to a suspending caller: reports are scanned, and the first
 * looper recording operation found resolves the deferred that awaitDelete waits on.
 */
package com.quavorio.partyband.looper

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation

import kotlinx.coroutines.CompletableDeferred

// Completes with the first looper recording operation the device reports, then stops listening.
class DeleteListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<V5LooperRecordingOperation>
) : IV5GattListener {

    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        // Takes the first match in map iteration order; without one, payload is null and the
        // listener keeps waiting.
        val payload = devInfoMap.entries.firstOrNull {
            it.value is V5LooperRecordingOperation
        }?.value as? V5LooperRecordingOperation
        if (payload != null) {
            // Removing the listener before completing means later reports no longer reach it.
            device.unregisterDeviceListener(this)
            completer.complete(payload)
        }
    }
}
