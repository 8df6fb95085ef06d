/*
 * Turns a listener callback into a single suspended result. The listener is registered on a
 * connection. The first feature batch holding a V5BassBoost removes the listener and resumes the
 * waiting coroutine with it. Batches without one are ignored, so the coroutine keeps waiting.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BassBoostListener(
    private val connection: DeviceConnection,
    private val continuation: CancellableContinuation<V5BassBoost>,
) : V5DeviceListener {
    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)

        // Stops listening once the first bass boost value arrives and hands it over
        (devInfoMap.entries.find { it.value is V5BassBoost }?.value as? V5BassBoost)
            ?.let {
                // Removal comes before resume so later batches cannot reach this listener, because
                // resuming the same continuation twice throws.
                connection.removeDeviceListener(this)
                continuation.resume(it)
            }
    }
}
