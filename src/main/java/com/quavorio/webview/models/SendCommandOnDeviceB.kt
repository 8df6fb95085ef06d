/*
 * Invoking sends the B command through the device's GATT session and silently does nothing when
 * that session is absent or not a OneGattSession.
 */
package com.quavorio.webview.models

import com.quavorio.connect.OneGattSession
import com.quavorio.discover.bean.OneDevice

class SendCommandOnDeviceB(
    private val device: OneDevice,
    private val command: GetLightInfoCommandB
) {
    suspend operator fun invoke() {
        (device.gattSession as? OneGattSession)?.sendCommand(command)
    }
}
