/*
 * Logs a device info update, then writes the device and any secondary info to the local cache.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.WAApplication

internal suspend fun PartyBoxHybridViewModel.saveDeviceInfoUpdate(device: PartyBoxDevice?) {
    Logger.d(
        "PartyBoxHybridViewModel",
        "onDeviceInfoUpdate>>> UUID[${device?.uuid}] pid[${device?.pid}] "
    )
    // A null device is logged but not saved.
    if (device == null) return
    LocalCacheAdapter.updateDevice(device, WAApplication.me)
    // Secondary info is saved only when present, along with the result of
    // Tools.foundSecondaryDeviceOnline.
    device.secondaryInfo?.let {
        LocalCacheAdapter.save(it, WAApplication.me, device, Tools.foundSecondaryDeviceOnline(device))
    }
}
