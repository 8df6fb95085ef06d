/*
 * Bridges a device feature callback to a suspended coroutine: once registered on a
 * DeviceConnection, it resumes its continuation with the first V5BassBoostLight payload reported.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BassBoostLightListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5BassBoostLight>
) : V5DeviceListener {

    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        val bassBoostLight = devInfoMap.entries.firstOrNull { it.value is V5BassBoostLight }
        val bassBoostLightValue = bassBoostLight?.value as? V5BassBoostLight
        if (bassBoostLightValue != null) {
            // Unregistering before resuming means later reports, notified or not, cannot resume
            // the same continuation twice; reports lacking the payload leave it waiting.
            deviceConnection.removeDeviceListener(this)
            continuation.resume(bassBoostLightValue)
        }
    }
}
