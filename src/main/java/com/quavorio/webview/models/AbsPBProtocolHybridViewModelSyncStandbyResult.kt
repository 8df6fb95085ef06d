package com.quavorio.webview.models

import com.quavorio.BLEProtocol
import com.quavorio.connect.syncStandbyBizWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.webview.CommonHybridActivity

// The timeout keeps its default value.
internal suspend fun syncStandbyResult(
    device: PartyBoxDevice,
    activity: CommonHybridActivity,
): Boolean = device.syncStandbyBizWithTimeout(
    logTag = "AbsPBHybridViewModel",
    context = activity,
    matcher = { device -> device.isStandByMode() },
    protocol = device.BLEProtocol
)
