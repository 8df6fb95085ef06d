/*
 * Waits for the first device info report that carries a lighting effect list, then detaches itself
 * and completes the deferred that the matching awaiter suspends on. Reports lacking that payload
 * leave it attached.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import kotlinx.coroutines.CompletableDeferred

class LightControlInfoListener(
    private val device: BaseDevice,
    private val completer: CompletableDeferred<V5LightingEffectInfoList>
) : V5DeviceListener {

    override fun onDevInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfo(devInfoMap, isNotify)

        // Matching is by payload type rather than by key. If no entry has that type, both the
        // lookup and the cast give null and nothing happens.
        val lightControlInfo = devInfoMap.entries.firstOrNull {
            it.value is V5LightingEffectInfoList
        }?.value as? V5LightingEffectInfoList

        // Stop listening once the info arrives and hand it to the waiting coroutine
        lightControlInfo?.let {
            device.removeListener(this)
            completer.complete(it)
        }
    }
}
