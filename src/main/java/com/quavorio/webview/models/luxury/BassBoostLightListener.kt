/*
 * Bridges a callback-based device listener to a coroutine: the first feature report carrying a
 * V5BassBoostLight payload unregisters this listener from the DeviceConnection and resumes the
 * continuation with that payload.
 */
package com.quavorio.webview.models.luxury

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
        // Reports lacking such a value are ignored, leaving the coroutine suspended; among several
        // matches, the map's iteration order picks the first.
        devInfoMap.entries.firstOrNull {
            it.value is V5BassBoostLight
        }?.value?.let {
            val bassBoostLight = it as V5BassBoostLight
            deviceConnection.unregisterListener(this)
            continuation.resume(bassBoostLight)
        }
    }

}
