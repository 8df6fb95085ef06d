/*
 * Waits for the target device to power on by calling awaitPowerOn with an
 * online-and-not-powered-off predicate and the device's own connection type, and returns its
 * Boolean result.
 */
package com.quavorio.webview.models

import com.quavorio.connectionType
import com.quavorio.connect.awaitPowerOn
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.webview.CommonHybridActivity

internal suspend fun AbsPBProtocolHybridViewModel.handlePowerOnTarget(
    targetDevice: DeviceBean,
    activity: CommonHybridActivity,
): Boolean {
    // True only when the bean is both not powered off and online.
    val powerOffPredicate: (DeviceBean) -> Boolean = { bean ->
        !bean.isPoweredOff() && bean.isOnline()
    }
    return targetDevice.awaitPowerOn(
        tag = "AbsPBHybridViewModel",
        activity = activity,
        targetPowerOffPredicate = powerOffPredicate,
        connectionType = targetDevice.connectionType(),
    )
}
