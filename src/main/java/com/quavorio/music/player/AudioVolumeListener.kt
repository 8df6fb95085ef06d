/*
 * Reports the device volume back to a suspended coroutine by listening for the first device-info
 * map that contains a V5AudioVolume, then detaching and resuming the continuation with it.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AudioVolumeListener (private val deviceConnection: DeviceConnection,private val continuation: CancellableContinuation<V5AudioVolume>) : V5DeviceListener {

    override fun onDevInfoReceived(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevInfoReceived(devInfoMap,isNotify)

        val volumeBean = devInfoMap.values.find {
            it is V5AudioVolume
        } as? V5AudioVolume
        if (null != volumeBean) {
            // Detaching first means a later map with another volume cannot resume the already
            // resumed continuation.
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(volumeBean)
        }
    }
}
