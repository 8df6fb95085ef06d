/*
 * Mirrors a device mute report into the audio controller state and the current play info, if any,
 * then refreshes. Unlike the source and artist handlers, it applies even while isPowerOn is set.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus

internal suspend fun CamV5HybridViewModel.onAudioMuteStatusChanged(muteStatus: V5AudioMuteStatus) {
    Logger.debug("CamV5HybridViewModel", "onAudioMuteStatusChanged() >>> isMuted: ${muteStatus.isMuted}")

    audioController.state.setMuted(muteStatus.isMuted)

    device.currentPlayInfo()?.setMuted(muteStatus.isMuted)

    refreshState()
}
