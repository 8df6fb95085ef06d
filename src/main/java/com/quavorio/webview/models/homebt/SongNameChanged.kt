package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName

/**
 * Handles song name changed events from the device.
 *
 * While a mood sound session is active, the device song name is ignored.
 */
internal suspend fun HomeBTV5HybridViewModel.applySongName(songName: V5SongName) {
    Logger.i("HomeBTV5HybridViewModel", "onSongNameChanged() >>> songName: ${songName.songName}")
    // While a mood sound session is active, don't overwrite the song name state with the raw song name
    if (HomeBTV5HybridViewModel.checkMoodSoundActive(this)) {
        Logger.i("HomeBTV5HybridViewModel", "onSongNameChanged() >>> mood sound session active, ignoring device song name")
        return
    }
    getPlayerState().getSongNameState().setValue(songName.songName)
    // Update deviceInfo's songName from actual notification event
    device.getBtDeviceInfo()?.setSongName(songName.songName)
    HomeBTV5HybridViewModel.fetchLastFirmwareFrom(this)
}
