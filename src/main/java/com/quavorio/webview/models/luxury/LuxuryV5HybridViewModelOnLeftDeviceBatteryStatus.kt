/*
 * Handles a left device battery report by rebuilding the state from the current device, then
 * calling applyResync.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus

internal fun LuxuryV5HybridViewModel.onLeftDeviceBatteryStatus(v5LeftDeviceBatteryStatus: V5LeftDeviceBatteryStatus) {
    // The report's fields are only logged; the new state comes from device.
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onLeftDeviceBatteryStatus: batteryPercent=${v5LeftDeviceBatteryStatus.batteryPercent}, isCharging=${v5LeftDeviceBatteryStatus.isCharging}"
    )
    // 用当前设备生成新的状态
    updateDeviceListener(state.copy(device))
    applyResync()
}
