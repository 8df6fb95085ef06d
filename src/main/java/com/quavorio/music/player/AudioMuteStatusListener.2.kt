/*
 * Turns the next device-info batch that carries a V5AudioMuteStatus into the result of a suspended
 * coroutine, then drops itself from the connection.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * One-shot listener for V5AudioMuteStatus
 */
internal class AudioMuteStatusListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5AudioMuteStatus>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // Other payload types in the same batch are ignored. If the batch has no mute status,
        // nothing is resumed and the listener keeps waiting for a later batch.
        val audioMuteStatus = devInfoMap.values.find { it is V5AudioMuteStatus } as? V5AudioMuteStatus
        audioMuteStatus?.let {
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(it)
        }
    }
}
