/*
 * Stores the device's total playback time in the local device cache, taking the minutes value
 * converted with toInt.
 */
package com.quavorio.webview.models.cam

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5TotalPlaybackTime

/**
 * Save playback time to local cache.
 *
 */

internal suspend fun CamV5HybridViewModel.MajorDeviceListener.saveTotalPlaybackTime(
    totalTime: V5TotalPlaybackTime
) {
    LocalCacheAdapter.updateDeviceCache(
        device = device,
        totalPlaybackTimeMinutes = totalTime.minutes.toInt()
    )
}
