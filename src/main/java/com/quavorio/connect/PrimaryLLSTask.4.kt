package com.quavorio.connect

import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

internal class PrimaryLLSTask(private val primaryDevice: PortableV5Device) {

    /**
     * Returns null if registerDeviceListener or the wait throws, including when no status arrives within 15000 ms,
     * that is 15 seconds.
     */
    suspend operator fun invoke(): V5LLSConnectionStatus? {
        val device = primaryDevice
        val completer = CompletableDeferred<V5LLSConnectionStatus>()
        val listener = PrimaryLLSStatusListener(device, completer)

        return runCatching {
            device.registerDeviceListener(listener)

            val llsStatus = withTimeout(15000L) {
                completer.await()
            }
            llsStatus
        }.onFailure {
            // On success unregisterDeviceListener is not called here, because the listener already calls it when the
            // status arrives.
            device.unregisterDeviceListener(listener)
        }.getOrNull()
    }
}
