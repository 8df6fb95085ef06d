/*
 * Suspends a caller until the device reports a V5BassBoost feature: on the first report holding
 * one, this listener removes itself from the DeviceConnection and resumes the continuation with
 * it.
 */
package com.quavorio.webview.models.luxury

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
        // Other payload types in the map are skipped; a report with none leaves the listener
        // registered and the caller still waiting.
        devInfoMap.entries.firstOrNull {
            it.value is V5BassBoost
        }?.value?.let {
            val bassBoost = it as V5BassBoost
            deviceConnection.unregisterListener(this)
            continuation.resume(bassBoost)
        }
    }

}
