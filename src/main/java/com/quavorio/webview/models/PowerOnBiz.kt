/*
 * Sends a power-on request over the device's BLE protocol and suspends until it is confirmed or
 * times out. It returns whether it succeeded.
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncPowerOnBizWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.webview.CommonHybridActivity

/**
 * PowerOn and wait biz response
 */
suspend fun powerOnBiz(device: PartyBoxDevice, activity: CommonHybridActivity): Boolean {
    return device.syncPowerOnBizWithTimeout(
        logTag = "AbsPBHybridViewModel",
        context = activity,
        matcher = { !it.isStandByMode() && it.isBTConnected() },
        protocol = device.getBLEProtocol()
    )
}
