/*
 * Refreshes the bound device's type when its name is available, then syncs it; does nothing
 * without a device.
 */
package com.quavorio.webview.models

import com.quavorio.deviceType
import com.quavorio.discover.util.Tools

fun AbsPBProtocolHybridViewModel.onSetDeviceInfo() {
    val device = device ?: return
    if (Tools.isAvailable(device.deviceName)) {
        device.deviceType = device.deviceType()
    }
    syncDevice()
}
