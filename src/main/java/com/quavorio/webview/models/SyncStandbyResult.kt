/*
 * Requests standby for the device through the given activity and returns the Boolean that standby
 * reports.
 */
package com.quavorio.webview.models

import com.quavorio.connect.standby
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.preferredProtocol
import com.quavorio.webview.CommonHybridActivity

/**
 * Puts [device] into standby; the timeout argument keeps its default.
 */
suspend fun syncStandbyResult(device: DeviceBean, activity: CommonHybridActivity) : Boolean {
    // The lambda passed as getDisconnectWaitTime only returns isConnected() on its argument, and
    // the preferredProtocol result goes to the deviceId parameter.
    return standby(
        device,
        "AbsPBHybridViewModel",
        activity,
        getDisconnectWaitTime = { it.isConnected() },
        deviceId = preferredProtocol(device)
    )
}
