/*
 * Bridges device feature callbacks to a deferred: once registered, it completes the deferred with
 * the first looper recording operation it sees, and awaitRetOpOperation then returns it.
 */
package com.quavorio.partyband.looper

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CompletableDeferred

class RetOpGattListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<IV5Payload>
) : IV5GattListener {

    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // Callbacks without a recording-operation entry are ignored, and the listener stays
        // registered.
        devInfoMap.values.find { it is V5LooperRecordingOperation }?.let {
            // Removing itself first means no further callbacks reach this listener once it has its
            // result.
            device.unregisterDeviceListener(this)
            completer.complete(it)
        }
    }
}
