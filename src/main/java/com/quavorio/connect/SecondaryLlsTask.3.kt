/*
 * Registers a self-removing listener on the secondary device and suspends on its deferred, so the
 * catch block is the only place this task detaches the listener itself.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// Waits up to 15 s for the LLS connection status; null if it fails or times out.
internal suspend fun secondaryLlsTask(secondaryDevice: DeviceInfo2): V5LLSConnectionStatus? {
    val completer = CompletableDeferred<V5LLSConnectionStatus>()
    val listener = SecondaryLlsListener(secondaryDevice, completer)
    return try {
        secondaryDevice.addListener(listener)
        withTimeout(15000) {
            completer.await()
        }
    } catch (e: Throwable) {
        secondaryDevice.removeListener(listener)
        // Cancellation from the caller is rethrown so structured cancellation still propagates,
        // while the timeout raised by withTimeout here is turned into null.
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        null
    }
}
