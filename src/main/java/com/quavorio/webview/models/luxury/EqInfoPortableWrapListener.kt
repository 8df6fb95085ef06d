/*
 * Turns the next V5EqInfoPortableWrap in a device feature report into a coroutine result: once it
 * is found, the listener is unregistered from the DeviceConnection and the continuation is resumed
 * with that payload.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class EqInfoPortableWrapListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5EqInfoPortableWrap>
) : V5DeviceListener {

    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // Only the map's values are inspected, not its keys; a report without this payload changes
        // nothing, and waiting continues.
        devInfoMap.entries.firstOrNull {
            it.value is V5EqInfoPortableWrap
        }?.value?.let {
            val eqInfo = it as V5EqInfoPortableWrap
            deviceConnection.unregisterListener(this)
            continuation.resume(eqInfo)
        }
    }

}
