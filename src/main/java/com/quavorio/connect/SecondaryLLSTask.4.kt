/*
 * Asks a secondary device for its LLS connection status by registering a listener and suspending
 * until that listener completes a deferred, giving up after 15000 ms.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

internal class SecondaryLLSTask(private val secondaryDevice: PortableV5Device) {

    suspend operator fun invoke(): V5LLSConnectionStatus? {
        val device = secondaryDevice
        val completer = CompletableDeferred<V5LLSConnectionStatus>()
        val listener = SecondaryLLSStatusListener(device, completer)

        // Any throw from registration, or the TimeoutCancellationException from withTimeout,
        // becomes null after the listener is removed.
        return runCatching {
            device.registerDeviceListener(listener)

            val llsStatus = withTimeout(15000L) {
                completer.await()
            }
            llsStatus
        }.onFailure {
            // The success path needs no unregisterDeviceListener call here, because the listener makes it itself.
            device.unregisterDeviceListener(listener)
        }.getOrNull()
    }
}
