package com.quavorio.connect

import com.quavorio.discover.bean.CamV5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun primaryLLSTask(primaryDevice: CamV5Device): V5LLSConnectionStatus? {
    val completer = CompletableDeferred<V5LLSConnectionStatus>()
    val listener = PrimaryLLSStatusListener(primaryDevice, completer)
    return runCatching {
        primaryDevice.registerDeviceListener(listener)
        // Gives up after 15 seconds; the timeout or any other failure removes the listener and
        // yields null, while cancellation of the caller removes it and is rethrown.
        withTimeout(15000L) { completer.await() }
    }.onFailure {
        primaryDevice.unregisterDeviceListener(listener)
        if (it is CancellationException && it !is TimeoutCancellationException) throw it
    }.getOrNull()
}
