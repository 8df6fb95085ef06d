package com.quavorio.connect

import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus

import kotlinx.coroutines.CompletableDeferred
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
        // Throwable also covers the timeout and the caller's cancellation, so both return null
        // instead of propagating.
        primaryDevice.removeDeviceListener(primaryLLSStatusListener)
        null
    }
}
