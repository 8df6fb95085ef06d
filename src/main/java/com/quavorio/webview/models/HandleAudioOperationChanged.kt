/*
 * Records a reported audio operation in state and turns it into a playing flag: PLAY sets it true,
 * while PAUSE and STOP set it false. Each of these also mirrors the flag into the device audio
 * info and sends a change notification.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation

/**
 * Handle audio operation changed
 */
internal suspend fun PortableV5HybridViewModel.handleAudioOperationChanged(audioOperation: V5AudioOperation) {
    Logger.log("PortableV5HybridViewModel", "onAudioOperationChanged() >>> operation: ${audioOperation.operation}")
    
    // The raw operation is stored for every value, including ones the when below ignores.
    state().audioStatus.operation = audioOperation
    
    when (audioOperation.operation) {
        V5AudioOperation.Operation.PLAY -> {
            state().audioStatus.isPlaying = true
            device.audioInfo?.isPlaying = true
            Logger.log("PortableV5HybridViewModel", "onAudioOperationChanged() >>> state updated to PLAYING")
            notifyDeviceInfoChanged()
        }
        V5AudioOperation.Operation.PAUSE, V5AudioOperation.Operation.STOP -> {
            state().audioStatus.isPlaying = false
            device.audioInfo?.isPlaying = false
            Logger.log("PortableV5HybridViewModel", "onAudioOperationChanged() >>> state updated to PAUSED/STOPPED")
            notifyDeviceInfoChanged()
        }
        else -> {
            // Any other operation leaves isPlaying unchanged and sends no notification.
            Logger.log("PortableV5HybridViewModel", "onAudioOperationChanged() >>> operation doesn't affect play state")
        }
    }
}
