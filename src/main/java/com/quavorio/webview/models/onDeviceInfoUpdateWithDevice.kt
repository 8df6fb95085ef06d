/*
 * Caches an updated device through the local cache adapter. Any secondary info is saved first,
 * together with whether the secondary device is found online, and then the device itself is
 * updated.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.WAApplication

suspend fun onDeviceInfoUpdate(device: PartyBoxDevice) {
    Logger.d("AbsPBHybridViewModel", "onDeviceInfoUpdate>>> UUID[${device?.uuid}] pid[${device?.pid}] ")

    // Cache the secondary info first, then the device itself
    device.secondaryInfo?.let { secondaryInfo ->
        LocalCacheAdapter.save(
            secondaryInfo,
            WAApplication.me,
            device,
            Tools.foundSecondaryDeviceOnline(device)
        )
    }
    // Runs even when there is no secondary info, so the device entry is always refreshed.
    LocalCacheAdapter.updateDevice(device, WAApplication.me)
}
