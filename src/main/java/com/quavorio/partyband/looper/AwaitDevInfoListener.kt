package com.quavorio.partyband.looper

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordTimeLengthFeature
import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for the first looper record time length feature reported by the device,
 * then unregisters itself and completes [completer] with it.
 */
class AwaitDevInfoListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<V5LooperRecordTimeLengthFeature>
) : IV5GattListener {
    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        // Reports without the feature are ignored, and the listener stays registered until one
        // arrives.
        devInfoMap.entries.firstOrNull {
            it.value is V5LooperRecordTimeLengthFeature
        }?.let {
            val feature = it.value as? V5LooperRecordTimeLengthFeature ?: return
            // Unregistering before completing stops later reports from reaching this listener; a
            // repeated complete call would be ignored anyway.
            device.unregisterDeviceListener(this)
            completer.complete(feature)
        }
    }
}
