/*
 * Reacts to a left-device battery report: percentage and charging flag are only logged, then
 * device info is rebuilt from the current device before a session starts.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus

/**
 * CAM V5 特有的左设备电池状态处理
 */
internal suspend fun CamV5HybridViewModel.onLeftDeviceBatteryStatus(status: V5LeftDeviceBatteryStatus) {
    Logger.i("CamV5HybridViewModel", "onLeftDeviceBatteryStatus: batteryPercent=${status.batteryPercent}, isCharging=${status.isCharging}")
    
    refreshDeviceInfo(deviceInfo.withDevice(device))
    
    startSession()
}
