/*
 * Applies a device mute change to the state store and to the lighting loop handler on the
 * Bluetooth device info, then calls fetchLastFirmwareFrom; unlike the source and artist handlers,
 * no mood sound check applies.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus

/**
 * 处理静音状态变化
 */
internal suspend fun HomeBTV5HybridViewModel.onAudioMuteStatusChanged(
    muteStatus: V5AudioMuteStatus
) {
    Logger.info("HomeBTV5HybridViewModel", "onAudioMuteStatusChanged() >>> isMuted: ${muteStatus.isMuted}")
    
    getPlayerState().getStateStore().setMuted(muteStatus.isMuted)

    device.getBtDeviceInfo()?.onLightingLoopInfoChanged(muteStatus.isMuted)

    fetchLastFirmwareFrom()
}
