package com.quavorio.webview.models

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.IV5GattListener
import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for the next device info report: completes [completer] with its first payload and
 * unregisters itself.
 */
class AwaitDevInfoListener(
    private val device: V5BaseDevice<*>,
    private val completer: CompletableDeferred<IV5Payload>
) : IV5GattListener {

    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        val payload = devInfoMap.values.firstOrNull() ?: return
        device.unregisterDeviceListener(this)
        completer.complete(payload)
    }
}
