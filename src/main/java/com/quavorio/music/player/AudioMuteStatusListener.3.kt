/*
 * Captures the device's audio mute status once and hands it to whoever awaits the deferred, for
 * example awaitAudioMuteStatus. A device-info callback that has a V5AudioMuteStatus unregisters
 * the listener and completes the deferred. Other callbacks are ignored.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CompletableDeferred

class AudioMuteStatusListener(
    private val connection: DeviceConnection,
    private val continuation: CompletableDeferred<V5AudioMuteStatus>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        val node = devInfoMap.entries.firstOrNull {
            val value = it.value
            value is V5AudioMuteStatus
        }

        (node?.value as? V5AudioMuteStatus)?.let {
            // Unregistering comes before completion, so a resumed caller never finds this listener
            // still attached.
            connection.unregisterDeviceListener(this)
            continuation.complete(it)

        }
    }
}
