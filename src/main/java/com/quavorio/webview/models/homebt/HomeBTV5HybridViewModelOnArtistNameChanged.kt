/*
 * Applies an artist name reported by the device by storing it in the state store, passing it to
 * openProductSupport on the Bluetooth device info, then calling fetchLastFirmwareFrom.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName

/**
 * 处理音乐播放器艺术家名称变化
 */
internal suspend fun HomeBTV5HybridViewModel.onArtistNameChanged(
    artistName: V5ArtistName
) {
    Logger.info("HomeBTV5HybridViewModel", "onArtistNameChanged() >>> artistName: ${artistName.artistName}")

    // Mood sound takes priority, so all three steps are skipped while it is active.
    if (checkMoodSoundActive()) {
        Logger.info("HomeBTV5HybridViewModel", "onArtistNameChanged() >>> mood sound session active, ignoring device artist name")
        return
    }

    getPlayerState().getStateStore().setArtistName(artistName.artistName)

    device.getBtDeviceInfo()?.openProductSupport(artistName.artistName)

    fetchLastFirmwareFrom()
}
