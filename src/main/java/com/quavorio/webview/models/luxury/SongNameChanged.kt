/*
 * Copies a song name reported by the device into the light model's song state and the Bluetooth
 * device, then waits for sync. The update is skipped while the portable EQ is ready.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName

internal suspend fun songNameChanged(songName: V5SongName, viewModel: LuxuryV5HybridViewModel) {
    Logger.d("LuxuryV5HybridViewModel", "onSongNameChanged() >>> songName: ${songName.songName}")
    if (viewModel.isPortableEqReady()) {
        Logger.d("LuxuryV5HybridViewModel", "onSongNameChanged() >>> mood sound session active, ignoring device song name")
        return
    }
    viewModel.lightModel.getSongState().setSongName(songName.songName)
    // If btDevice is null, only the song state is updated.
    viewModel.device.btDevice?.setSongName(songName.songName)
    viewModel.awaitSyncComplete()
}
