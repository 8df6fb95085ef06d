/*
 * Copies a reported mute flag into the view-model state and the device audio info, then notifies.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus

/**
 * Handle audio mute status changed
 */
internal suspend fun PortableV5HybridViewModel.handleAudioMuteStatusChanged(muteStatus: V5AudioMuteStatus) {
    Logger.log("PortableV5HybridViewModel", "onAudioMuteStatusChanged() >>> isMuted: ${muteStatus.isMuted}")
    state().audioStatus.isMuted = muteStatus.isMuted
    // If audio info is null, this copy is skipped but the state copy above still changes.
    device.audioInfo?.isMuted = muteStatus.isMuted
    notifyDeviceInfoChanged()
}
