/*
 * Turns the device's listener callbacks into a one-shot result: the first delivered batch holding
 * an EQ payload resolves the deferred, which a coroutine can await, and the listener then removes
 * itself.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import kotlinx.coroutines.CompletableDeferred

/**
 * Listens for V5 messages and completes when [V5EqInfoWrap] is received.
 */
private class EqInfoListener(
    private val device: DeviceConnection,
    private val completer: CompletableDeferred<V5EqInfoWrap>,
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, out IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // Matches by payload type, not by map key. A batch without one is ignored and leaves the
        // listener registered, whether or not isNotify is set.
        devInfoMap.entries.firstOrNull { it.value is V5EqInfoWrap }
            ?.let { it.value as V5EqInfoWrap }
            ?.also { wrap ->
                device.unregisterDeviceListener(this)
                completer.complete(wrap)
            }
    }
}
