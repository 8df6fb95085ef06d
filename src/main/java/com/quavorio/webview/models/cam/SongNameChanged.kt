/*
 * Applies a song name reported by the device to the stored song info and the Bluetooth device
 * info, then refreshes the view model's state.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName

/**
 * Song Name Changed Event Handler
 */
class SongNameChanged(
    private val songName: V5SongName,
    private val model: CamV5HybridViewModel
) {
    suspend fun handle() {
        Logger.d("CamV5HybridViewModel", "onSongNameChanged() >>> songName: ${songName.songName}")
        // While isPowerOn() is true, the reported name is dropped and nothing is updated.
        if (model.isPowerOn()) {
            Logger.d("CamV5HybridViewModel", "onSongNameChanged() >>> mood sound session active, ignoring device song name")
            return
        }
        model.deviceState().songInfo().setSongName(songName.songName)
        model.device.btDeviceInfo()?.updateSongName(songName.songName)
        model.refreshState()
    }
}
