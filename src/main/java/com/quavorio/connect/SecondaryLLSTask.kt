/*
 * Registers a SecondaryLLSStatusListener on the secondary device and suspends until it reports an
 * LLS connection status, returning null after 15 seconds or on any other failure.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.CamV5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun secondaryLLSTask(secondaryDevice: CamV5Device): V5LLSConnectionStatus? {
    val completer = CompletableDeferred<V5LLSConnectionStatus>()
    val listener = SecondaryLLSStatusListener(secondaryDevice, completer)
    return runCatching {
        secondaryDevice.registerDeviceListener(listener)
        withTimeout(15000L) { completer.await() }
    }.onFailure {
        secondaryDevice.unregisterDeviceListener(listener)
        // TimeoutCancellationException subclasses CancellationException, so it is excluded here
        // and becomes null.
        if (it is CancellationException && it !is TimeoutCancellationException) throw it
    }.getOrNull()
}
