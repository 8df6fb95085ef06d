/*
 * Bridges a callback-based device listener to a suspended coroutine. It waits for device info that
 * includes a V5ActiveAudioSource, then detaches itself from the connection and resumes the waiting
 * continuation with that payload.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * One-shot listener for V5ActiveAudioSource
 * Handles V5DeviceListener callbacks and auto-removes listener after receiving data
 */
internal class ActiveAudioSourceListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5ActiveAudioSource>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // Picks the first payload of the wanted type in map iteration order. A batch without one
        // leaves the listener registered and the continuation untouched.
        val activeAudioSource = devInfoMap.values.find { it is V5ActiveAudioSource } as? V5ActiveAudioSource
        activeAudioSource?.let {
            // Remove listener after receiving data
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(it)
        }
    }
}
