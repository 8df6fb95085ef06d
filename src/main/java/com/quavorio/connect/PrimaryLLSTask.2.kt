package com.quavorio.connect

import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// Waits up to 30 s for the device to report its LLS connection status; null on failure or timeout.
suspend fun primaryLLSTask(primaryDevice:HomeBTV5Device):V5LLSConnectionStatus? {
    val completer = CompletableDeferred<V5LLSConnectionStatus?>()
    val primaryLLSStatusListener = PrimaryLLSStatusListener(primaryDevice,completer)
    return try {
        primaryDevice.addDeviceListener(primaryLLSStatusListener)
        // 30 * 1000 = 30000 ms.
        withTimeout(30 * 1000) {
            completer.await()
        }
    }
    catch (e:Throwable){
        // Throwable also covers the timeout, which returns null; the caller's cancellation
        // is propagated.
        primaryDevice.removeDeviceListener(primaryLLSStatusListener)
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        null
    }
}
