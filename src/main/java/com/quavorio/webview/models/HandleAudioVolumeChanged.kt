/*
 * Stores a reported volume in view-model state and, when audio info exists, on the device, then
 * calls notifyDeviceInfoChanged.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume

/**
 * Handle audio volume changed
 */
internal suspend fun PortableV5HybridViewModel.handleAudioVolumeChanged(audioVolume: V5AudioVolume) {
    Logger.log("PortableV5HybridViewModel", "onAudioVolumeChanged() >>> volume: ${audioVolume.value}")
    state().audioStatus.volume = audioVolume.value
    device.audioInfo?.volume = audioVolume.value
    notifyDeviceInfoChanged()
}
