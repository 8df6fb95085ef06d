/*
 * Mirrors a device volume report into the state store and the Bluetooth device info, then calls
 * fetchLastFirmwareFrom; the value is passed through unchanged, with no range check here.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume

/**
 * 处理音频音量变化
 */
internal suspend fun HomeBTV5HybridViewModel.onAudioVolumeChanged(
    audioVolume: V5AudioVolume
) {
    Logger.info("HomeBTV5HybridViewModel", "onAudioVolumeChanged() >>> volume: ${audioVolume.value}")
    
    getPlayerState().getStateStore().setVolume(audioVolume.value)

    device.getBtDeviceInfo()?.setVolume(audioVolume.value)

    fetchLastFirmwareFrom()
}
