/*
 * Resolves a pending coroutine with the device's mute status: each device-info map is searched for
 * a V5AudioMuteStatus, and the first one found ends the wait by unregistering the listener and
 * resuming the continuation.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AudioMuteStatusListener (private val deviceConnection: DeviceConnection,private val continuation: CancellableContinuation<V5AudioMuteStatus>) : V5DeviceListener {

    override fun onDevInfoReceived(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevInfoReceived(devInfoMap,isNotify)

        // find stops at the first V5AudioMuteStatus among the map values; other payloads in the
        // same map are ignored.
        val audioMuteStatusBean = devInfoMap.values.find {
            it is V5AudioMuteStatus
        } as? V5AudioMuteStatus
        if (null != audioMuteStatusBean) {
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(audioMuteStatusBean)
        }
    }
}
