/*
 * Waits for the device to report an artist name and passes that value to a suspended caller. Each
 * device-info callback is searched for the first V5ArtistName payload. The first match unregisters
 * this listener and completes the deferred.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CompletableDeferred

class ArtistNameListener(
    private val connection: DeviceConnection,
    private val continuation: CompletableDeferred<V5ArtistName>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // A map with no V5ArtistName leaves the listener registered for later callbacks.
        val node = devInfoMap.entries.firstOrNull {
            val value = it.value
            value is V5ArtistName
        }

        (node?.value as? V5ArtistName)?.let {
            connection.unregisterDeviceListener(this)
            continuation.complete(it)

        }
    }
}
