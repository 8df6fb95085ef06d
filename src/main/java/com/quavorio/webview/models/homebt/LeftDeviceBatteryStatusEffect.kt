/*
 * Reacts to a left-device battery report by logging it, then refreshing both the battery state and
 * the secondary-device list; the report's values are used only in the log.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus

internal fun HomeBTV5HybridViewModel.onLeftDeviceBatteryStatus(leftDeviceBatteryStatus: V5LeftDeviceBatteryStatus) {
    Logger.log(
        "HomeBTV5HybridViewModel",
        "onLeftDeviceBatteryStatus: batteryPercent=${leftDeviceBatteryStatus.batteryPercent}, isCharging=${leftDeviceBatteryStatus.isCharging}"
    )
    refreshBatteryState()
    refreshSecondaryDevices()
}
