/*
 * Saves the device's current state to the local cache, using the application context from
 * Utils.getApp().
 */
package com.quavorio.webview.models

import com.blankj.utilcode.util.Utils
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.oobe.wifi.LocalCacheAdapter

/**
 * This function is marked suspend, but its body never suspends.
 */
private suspend fun AbsPBProtocolHybridViewModel.updateLocalCache(device: PartyBoxDevice) {
    LocalCacheAdapter.updateDevice(device, Utils.getApp())
}
