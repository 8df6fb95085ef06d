/*
 * Waits for a V5AudioOperation payload from the device and delivers it once through a deferred.
 * The connection calls onDevInfoReceived for each info map. The first map containing that payload
 * type unregisters the listener and completes the waiting caller.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CompletableDeferred

class AudioOperationListener(
    private val connection: DeviceConnection,
    private val continuation: CompletableDeferred<V5AudioOperation>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // Only the first matching entry is used if the map holds several.
        val node = devInfoMap.entries.firstOrNull {
            val value = it.value
            value is V5AudioOperation
        }

        (node?.value as? V5AudioOperation)?.let {
            connection.unregisterDeviceListener(this)
            continuation.complete(it)

        }
    }
}
