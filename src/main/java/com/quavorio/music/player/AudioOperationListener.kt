/*
 * Delivers the device's audio-operation payload to a suspended coroutine: each incoming
 * device-info map is scanned, and the first V5AudioOperation found unregisters this listener and
 * resumes the continuation.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AudioOperationListener (private val deviceConnection: DeviceConnection,private val continuation: CancellableContinuation<V5AudioOperation>) : V5DeviceListener {

    override fun onDevInfoReceived(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevInfoReceived(devInfoMap,isNotify)

        val operationBean = devInfoMap.values.find {
            it is V5AudioOperation
        } as? V5AudioOperation
        // Until a map carries the payload, each callback returns without effect and the caller
        // keeps waiting.
        if (null != operationBean) {
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(operationBean)
        }
    }
}
