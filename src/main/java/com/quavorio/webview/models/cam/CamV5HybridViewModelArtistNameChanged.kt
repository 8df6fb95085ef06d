/*
 * Applies a device-reported artist name to the audio controller state and the current play info,
 * then refreshes. While isPowerOn is set, the report is ignored.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName

internal suspend fun CamV5HybridViewModel.onArtistNameChanged(artistName: V5ArtistName) {
    Logger.debug("CamV5HybridViewModel", "onArtistNameChanged() >>> artistName: ${artistName.artistName}")

    if (isPowerOn) {
        Logger.debug("CamV5HybridViewModel", "onArtistNameChanged() >>> mood sound session active, ignoring device artist name")
        return
    }

    audioController.state.setArtistName(artistName.artistName)
    // When currentPlayInfo returns null, only the controller state receives the name.
    device.currentPlayInfo()?.setArtistName(artistName.artistName)
    refreshState()
}
