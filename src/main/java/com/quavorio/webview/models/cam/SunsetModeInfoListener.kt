/*
 * Waits for the first device info report that carries a sunset mode payload, then detaches itself
 * and completes the deferred that an awaiting coroutine suspends on. Reports without it leave the
 * listener registered.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import kotlinx.coroutines.CompletableDeferred

class SunsetModeInfoListener(
    private val device: BaseDevice,
    private val completer: CompletableDeferred<V5LightingSunsetMode>
) : V5DeviceListener {

    override fun onDevInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfo(devInfoMap, isNotify)

        // The entry is chosen by payload type, not key. With several matches, the first in map
        // iteration order is used.
        val sunsetModeInfo = devInfoMap.entries.firstOrNull {
            it.value is V5LightingSunsetMode
        }?.value as? V5LightingSunsetMode

        // Stop listening once the info arrives and hand it to the waiting coroutine
        sunsetModeInfo?.let {
            device.removeListener(this)
            completer.complete(it)
        }
    }
}
