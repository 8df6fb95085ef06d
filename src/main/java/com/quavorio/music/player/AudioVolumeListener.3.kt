/*
 * Turns the device's next audio volume report into a one-shot result for a suspended caller. Each
 * device-info callback is scanned for a V5AudioVolume. On a match, the listener removes itself
 * from the connection and completes the deferred with that payload.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CompletableDeferred

class AudioVolumeListener  (
    private val connection: DeviceConnection,
    private val continuation: CompletableDeferred<V5AudioVolume>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        val node = devInfoMap.entries.firstOrNull {
            val value = it.value
            value is V5AudioVolume
        }
        (node?.value as? V5AudioVolume)?.let {
            connection.unregisterDeviceListener(this)
            continuation.complete(it )

        }

    }
}
