/*
 * Resolves a suspended coroutine with the first V5AudioVolume payload the device reports, after
 * which the listener unregisters itself from the connection.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * One-shot listener for V5AudioVolume
 */
internal class AudioVolumeListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5AudioVolume>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // The payload is found by its type rather than by a feature ID key, so it matches
        // whichever key the map stores it under.
        val audioVolume = devInfoMap.values.find { it is V5AudioVolume } as? V5AudioVolume
        audioVolume?.let {
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(it)
        }
    }
}
