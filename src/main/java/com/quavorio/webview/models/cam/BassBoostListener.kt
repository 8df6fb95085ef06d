/*
 * Resumes a waiting coroutine with the first V5BassBoost payload a DeviceConnection reports, using
 * a listener registered for that single answer.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BassBoostListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5BassBoost>
) : V5DeviceListener {

    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        val bassBoost = devInfoMap.entries.firstOrNull { it.value is V5BassBoost }
        val bassBoostValue = bassBoost?.value as? V5BassBoost
        if (bassBoostValue != null) {
            // The listener drops itself before resuming, so a second matching report cannot resume
            // the continuation again; isNotify is ignored, so pushed and replied values both
            // count.
            deviceConnection.removeDeviceListener(this)
            continuation.resume(bassBoostValue)
        }
    }
}
