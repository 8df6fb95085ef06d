/*
 * Waits for the device to report its active audio source and passes that single value to a
 * suspended caller. On each device-info callback, the listener looks for the first
 * V5ActiveAudioSource payload, then unregisters itself and completes the deferred.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CompletableDeferred

class ActiveAudioSourceListener(
    private val connection: DeviceConnection,
    private val continuation: CompletableDeferred<V5ActiveAudioSource>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // Callbacks without a matching payload, including an empty map, change nothing, so the
        // listener stays registered. isNotify is not checked, so notifications and replies are
        // handled the same way.
        val node = devInfoMap.entries.firstOrNull {
            val value = it.value
            value is V5ActiveAudioSource
        }

        // Stop listening once the value has arrived, then hand it to the waiting caller
        (node?.value as? V5ActiveAudioSource)?.let {
            connection.unregisterDeviceListener(this)
            // If another callback arrives before unregistering takes effect, complete returns
            // false and the first value is kept.
            continuation.complete(it)

        }
    }
}
