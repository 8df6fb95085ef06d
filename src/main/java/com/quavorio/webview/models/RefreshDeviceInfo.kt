package com.quavorio.webview.models

import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.models.PortableV5HybridViewModel.MajorDeviceListener

/**
 * Rebuild device info payload and hand it to the model.
 */
internal suspend fun MajorDeviceListener.refreshDeviceInfo(model: PortableV5HybridViewModel) {
    val info = with(DeviceInfoBuilder) { device.buildDeviceInfo() }
    model.onDeviceInfoUpdated(info)
    // The model receives the rebuilt info before the change notification goes out.
    model.notifyDeviceInfoChanged()
}
