/*
 * Turns a device-info callback into a one-shot coroutine result: the listener waits for a
 * device-info map holding a V5ActiveAudioSource, then removes itself from the connection and
 * resumes the waiting coroutine with it.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ActiveAudioSourceListener (private val deviceConnection: DeviceConnection,private val continuation: CancellableContinuation<V5ActiveAudioSource>) : V5DeviceListener {

    override fun onDevInfoReceived(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevInfoReceived(devInfoMap,isNotify)

        // isNotify is ignored, so a pushed notification satisfies the wait as well as a reply.
        val sourceBean = devInfoMap.values.find {
            it is V5ActiveAudioSource
        } as? V5ActiveAudioSource
        if (null != sourceBean) {
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(sourceBean)
        }
    }
}
