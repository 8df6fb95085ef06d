/*
 * Powers the device on through syncPowerOnBizWithTimeout over the device's BLE protocol and
 * returns the resulting Boolean to the caller.
 */
package com.quavorio.webview.models

import com.quavorio.BLEProtocol
import com.quavorio.connect.syncPowerOnBizWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.webview.CommonHybridActivity

@JvmName("HandlePowerOnRst")
internal suspend fun PartyBoxHybridViewModel.syncPowerOnRst(
    device: PartyBoxDevice,
    activity: CommonHybridActivity
): Boolean {
    // Power-on counts as done only once the device has left standby mode and reports an A2DP
    // connection.
    return device.syncPowerOnBizWithTimeout(
        src = "PartyBoxHybridViewModel",
        context = activity,
        checker = { !it.isStandByMode && it.isA2DPConnected() },
        protocol = device.BLEProtocol
    )
}
