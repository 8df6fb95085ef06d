/*
 * Saves the total playback minutes a device reports, converted with toInt, into the local cache
 * entry for the listener's device.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5TotalPlaybackTime

suspend fun HomeBTV5HybridViewModel.MajorDeviceListener.cacheTotalPlaybackTime(owner: V5TotalPlaybackTime) {
    LocalCacheAdapter.updateDeviceCache(device, totalPlaybackTime = owner.minutes.toInt())
}
