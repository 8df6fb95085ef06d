/*
 * Listens for device feature reports and hands the first play timestamp payload to the deferred
 * that awaitLooperRecordPlayTimestamp awaits, turning a callback into a one-shot suspend result.
 */
package com.quavorio.partyband.looper

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayTimestamp
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [completer] with the first [V5LooperRecordPlayTimestamp] reported by [device],
 * then stops listening.
 */
class AwaitLooperRecordPlayTimestampListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<V5LooperRecordPlayTimestamp>
) : IV5GattListener {
    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // If several entries hold a timestamp, the first in map iteration order wins; if none
        // does, the listener stays registered.
        devInfoMap.entries.firstOrNull {
            it.value is V5LooperRecordPlayTimestamp
        }?.value?.let {
            // The type was checked above, so this cast cannot fail.
            val it = it as V5LooperRecordPlayTimestamp
            device.unregisterDeviceListener(this)
            completer.complete(it)
        }
    }
}
