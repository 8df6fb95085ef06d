package com.quavorio.webview.models.luxury

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5TotalPlaybackTime

/** Caches the device's total playback time in minutes. */
internal suspend fun cacheTotalPlaybackTime(
    listener: LuxuryV5HybridViewModel.MajorDeviceListener,
    time: V5TotalPlaybackTime,
) {
    // cacheDeviceInfo is a member extension of LocalCacheAdapter; other fields keep their defaults
    with(LocalCacheAdapter) {
        // Converted with toInt, so a value outside Int range is not cached as it was.
        listener.device.cacheDeviceInfo(totalPlaybackMinutes = time.minutes.toInt())
    }
}
