/*
 * Delivers the next reported V5SongName to a suspended coroutine, acting as a temporary device
 * listener that removes itself after its single match.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * One-shot listener for V5SongName
 */
internal class SongNameListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5SongName>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        val songName = devInfoMap.values.find { it is V5SongName } as? V5SongName
        // A null result leaves the listener registered, so the coroutine stays suspended until
        // some later batch carries a song name.
        songName?.let {
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(it)
        }
    }
}
