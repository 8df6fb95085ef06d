/*
 * Logs an incoming device's UUID and pid, caches its secondary info only when present, then caches
 * the device info itself.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.DeviceBean
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.ZentaliaApplication

internal suspend fun AbsPBProtocolHybridViewModel.handleDeviceInfoSync(device: DeviceBean) {
    Logger2.log("AbsPBHybridViewModel") { deviceInfoMessage(device) }
    device.secondaryInfo?.let {
        LocalCacheAdapter.saveSecondaryInfo(it, ZentaliaApplication.me, device, Tools.buildInfo(device))
    }
    LocalCacheAdapter.saveDeviceInfo(device, ZentaliaApplication.me)
}

/**
 * A null device or null field appears as "null" in the message text.
 */
private fun deviceInfoMessage(device: DeviceBean?): String {
    return "onDeviceInfoUpdate>>> " +
        "UUID[${device?.uuid}] " +
        "pid[${device?.pid}] "
}
