package com.quavorio.webview.models

import com.blankj.utilcode.util.Utils
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.oobe.wifi.LocalCacheAdapter

/**
 * Saves [device] to the local cache via [LocalCacheAdapter].
 */
suspend fun saveDeviceToCache(device: DeviceBean) {
    // Uses the application context, so callers need not pass a Context.
    LocalCacheAdapter.save(device, Utils.getApp())
}
