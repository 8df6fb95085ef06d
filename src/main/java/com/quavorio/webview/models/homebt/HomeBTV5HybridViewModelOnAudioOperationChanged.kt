/*
 * Records each reported audio operation in the state store and maps it to a playing flag: PLAY
 * sets it true, while PAUSE and STOP set it false, in both the store and the Bluetooth device
 * info.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation

/**
 * 处理音频播放操作变化
 */
internal suspend fun HomeBTV5HybridViewModel.onAudioOperationChanged(
    audioOperation: V5AudioOperation
) {
    Logger.info("HomeBTV5HybridViewModel", "onAudioOperationChanged() >>> operation: ${audioOperation.operation}")

    // The raw operation is stored for every value, including those that fall into the else branch.
    getPlayerState().getStateStore().setAudioOperation(audioOperation)

    when (audioOperation.operation) {
        V5AudioOperation.Operation.PLAY -> {
            getPlayerState().getStateStore().setPlaying(true)
            device.getBtDeviceInfo()?.setPlaying(true)
            Logger.info("HomeBTV5HybridViewModel", "onAudioOperationChanged() >>> state updated to PLAYING")
            fetchLastFirmwareFrom()
        }
        V5AudioOperation.Operation.PAUSE,
        V5AudioOperation.Operation.STOP -> {
            getPlayerState().getStateStore().setPlaying(false)
            device.getBtDeviceInfo()?.setPlaying(false)
            Logger.info("HomeBTV5HybridViewModel", "onAudioOperationChanged() >>> state updated to PAUSED/STOPPED")
            fetchLastFirmwareFrom()
        }
        else -> {
            // Other operations leave the playing flag unchanged and, unlike PLAY, PAUSE and STOP,
            // do not trigger fetchLastFirmwareFrom.
            Logger.info("HomeBTV5HybridViewModel", "onAudioOperationChanged() >>> operation doesn't affect play state")
        }
    }
}
