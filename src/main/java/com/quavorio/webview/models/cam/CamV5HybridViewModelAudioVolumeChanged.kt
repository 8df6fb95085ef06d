/*
 * Copies a device volume report into the audio controller state and the current play info, if
 * present, then calls refreshState.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume

internal suspend fun CamV5HybridViewModel.onAudioVolumeChanged(audioVolume: V5AudioVolume) {
    Logger.debug("CamV5HybridViewModel", "onAudioVolumeChanged() >>> volume: ${audioVolume.value}")

    audioController.state.setVolume(audioVolume.value)

    device.currentPlayInfo()?.setVolume(audioVolume.value)

    refreshState()
}
