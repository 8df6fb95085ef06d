/*
 * Sends powerOff to the device over preferredProtocol's choice and returns its Boolean result.
 */
package com.quavorio.webview.models

import com.quavorio.connect.powerOff
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.preferredProtocol

suspend fun syncPowerOffResult(device: DeviceBean): Boolean {
    return powerOff(
        device,
        preferredProtocol(device)
    )
}
