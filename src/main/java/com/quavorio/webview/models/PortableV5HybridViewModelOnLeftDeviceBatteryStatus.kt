/*
 * Handles a left-device battery report by logging it, rebuilding the device info from the device,
 * passing it to onDeviceInfoUpdated and then calling callV8.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.webview.DeviceInfoBuilder

internal suspend fun PortableV5HybridViewModel.onLeftDeviceBatteryStatus(status: V5LeftDeviceBatteryStatus) {
    Logger.d(
        "PortableV5HybridViewModel",
        "onLeftDeviceBatteryStatus: batteryPercent=${status.batteryPercent}, isCharging=${status.isCharging}"
    )

    // The status fields are only logged; the rebuilt info comes from the device itself.
    val deviceInfo =
        DeviceInfoBuilder.run { device.buildDeviceInfo() }

    onDeviceInfoUpdated(deviceInfo)
    callV8()
}
