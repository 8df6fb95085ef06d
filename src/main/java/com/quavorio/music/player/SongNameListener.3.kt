/*
 * Delivers the device's song name once to a suspended caller. The connection calls
 * onDevInfoReceived with each info map. The first map containing a V5SongName makes the listener
 * unregister itself and complete the deferred with that payload.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import kotlinx.coroutines.CompletableDeferred

class SongNameListener(
    private val connection: DeviceConnection,
    private val continuation: CompletableDeferred<V5SongName>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // Maps without a song name are skipped and leave the listener active.
        val node = devInfoMap.entries.firstOrNull {
            val value = it.value
            value is V5SongName
        }

        (node?.value as? V5SongName)?.let {
            connection.unregisterDeviceListener(this)
            continuation.complete(it)

        }
    }
}
