/*
 * Hands the first V5EqInfoPortableWrap payload reported on a DeviceConnection to a suspended
 * coroutine, after which the listener removes itself.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PortableEqListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5EqInfoPortableWrap>
) : V5DeviceListener {

    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // Only the first matching entry in the map's iteration order is used. Reports without one
        // keep the listener registered and the coroutine suspended, and removing the listener
        // before resuming stops repeat resumes.
        val portableEq = devInfoMap.entries.firstOrNull { it.value is V5EqInfoPortableWrap }
        val porableEqValue = portableEq?.value as? V5EqInfoPortableWrap
        if (porableEqValue != null) {
            deviceConnection.removeDeviceListener(this)
            continuation.resume(porableEqValue)
        }
    }
}
