/*
 * A one-shot V5 device listener that waits for the device to report a portable microphone
 * connection status. On the first device info callback containing such a payload, it unregisters
 * itself from the device and completes the deferred with that status. Callbacks without it are
 * ignored and the listener stays registered.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import kotlinx.coroutines.CompletableDeferred

class PortableMicStatusListener(
    private val device: V5Device,
    private val deferred: CompletableDeferred<V5PortableMicConnectionStatus?>
) : V5DeviceListener {
    override fun onDevInfoReceived(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // The first value of type V5PortableMicConnectionStatus is taken; the isNotify flag does
        // not affect the choice.
        val micStatus = devInfoMap.values.firstOrNull { it is V5PortableMicConnectionStatus } as? V5PortableMicConnectionStatus

        if (micStatus != null) {
            // Callback received with portable mic status
            device.unregisterDeviceListener(this)
            deferred.complete(micStatus)
        }
    }
}
