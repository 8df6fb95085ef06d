/*
 * Bridges a device feature callback to a coroutine. Once registered on the device, the listener
 * waits for a bass boost payload, then unregisters and completes the deferred that the caller
 * awaits.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CompletableDeferred

class BassBoostInfoListener(val device: BaseDevice, private val continuation: CompletableDeferred<V5BassBoost>) : V5DeviceListener {
    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        // Callbacks without a bass boost payload are ignored, and the listener stays registered.
        devInfoMap.values.find { it is V5BassBoost }?.let {
            device.removeListener(this)
            continuation.complete(it as V5BassBoost)
        }
    }
}
