/*
 * Waits for a portable mic connection status in device info updates and hands it to a suspended
 * coroutine. The first V5PortableMicConnectionStatus found in an update unregisters this listener
 * from the DeviceConnection given at construction. It then resumes the continuation with that
 * value.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.connect.listener.IGattListener as GattListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Temporary listener to get mic connection status
 */
internal class MicStatusListener(
    private val connection: DeviceConnection,
    private val continuation: CancellableContinuation<V5PortableMicConnectionStatus?>
) : V5DeviceListener, GattListener {
    override fun onDevInfoUpdate(devInfoMap: Map<V5DevInfoFeatID?, IV5Payload?>, isNotify: Boolean) {
        super.onDevInfoUpdate(devInfoMap, isNotify)

        for ((_, value) in devInfoMap) {
            if (value is V5PortableMicConnectionStatus) {
                // This listener is removed from the connection before the continuation is
                // resumed.
                this.connection.unregisterDeviceListener(this)
                continuation.resume(value)
                // Stopping at the first match keeps the continuation from being resumed twice
                // within one update.
                break
            }
        }
    }
}
