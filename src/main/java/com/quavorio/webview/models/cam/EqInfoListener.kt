/*
 * Waits for the first device info report that carries an EQ payload, then detaches itself and
 * completes the deferred shared with an awaiter. Reports without that payload are ignored and
 * leave the listener attached.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import kotlinx.coroutines.CompletableDeferred

class EqInfoListener(
    private val device: BaseDevice,
    private val completer: CompletableDeferred<V5EqInfoWrap>
) : V5DeviceListener {

    override fun onDevInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfo(devInfoMap, isNotify)

        // Matching is by payload type, not by the feature ID key. If several entries qualify, the
        // first in the map's iteration order wins.
        val eqInfo = devInfoMap.entries.firstOrNull {
            it.value is V5EqInfoWrap
        }?.value as? V5EqInfoWrap

        // Stop listening once the info arrives and hand it to the waiting coroutine
        eqInfo?.let {
            device.removeListener(this)
            completer.complete(it)
        }
    }
}
