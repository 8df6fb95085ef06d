/*
 * Lets a coroutine suspend until the device reports a V5AudioOperation: the connection calls this
 * listener with device info, and the first matching payload resumes the continuation.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * One-shot listener for V5AudioOperation
 */
internal class AudioOperationListener(
    private val deviceConnection: DeviceConnection,
    private val continuation: CancellableContinuation<V5AudioOperation>
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        // Runs the interface's own handling of the callback before this listener looks for its
        // payload, so that behaviour is kept alongside the one-shot wait.
        super.onDevInfoReceived(devInfoMap, isNotify)
        val audioOperation = devInfoMap.values.find { it is V5AudioOperation } as? V5AudioOperation
        audioOperation?.let {
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(it)
        }
    }
}
