/*
 * Writes the device's reported total playback time into the local cache as a whole number of
 * minutes, converted with toInt.
 */
package com.quavorio.webview.models

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5TotalPlaybackTime
import com.quavorio.webview.models.PortableV5HybridViewModel.MajorDeviceListener

internal suspend fun MajorDeviceListener.saveTotalPlaybackTime(time: V5TotalPlaybackTime) {
    val minutes = time.minutes.toInt()
    with(LocalCacheAdapter) { device.updateLocalCache(totalPlaybackMinutes = minutes) }
}
