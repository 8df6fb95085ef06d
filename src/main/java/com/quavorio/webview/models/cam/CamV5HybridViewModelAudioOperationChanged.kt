/*
 * Turns a device audio operation report into play state. PLAY marks playing, PAUSE and STOP mark
 * not playing, and other operations leave the play flag alone.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation

internal suspend fun CamV5HybridViewModel.onAudioOperationChanged(audioOperation: V5AudioOperation) {
    Logger.debug("CamV5HybridViewModel", "onAudioOperationChanged() >>> operation: ${audioOperation.operation}")

    // The operation is stored before the branch, so even operations that fall to the else case are
    // recorded.
    audioController.state.setAudioOperation(audioOperation)

    when (audioOperation.operation) {
        V5AudioOperation.Operation.PLAY -> {
            audioController.state.setPlaying(true)
            device.currentPlayInfo()?.setPlaying(true)
            Logger.debug("CamV5HybridViewModel", "onAudioOperationChanged() >>> state updated to PLAYING")
            refreshState()
        }
        // PAUSE and STOP share one outcome, so the play info cannot tell a pause from a stop.
        V5AudioOperation.Operation.PAUSE, V5AudioOperation.Operation.STOP -> {
            audioController.state.setPlaying(false)
            device.currentPlayInfo()?.setPlaying(false)
            Logger.debug("CamV5HybridViewModel", "onAudioOperationChanged() >>> state updated to PAUSED/STOPPED")
            refreshState()
        }
        else -> {
            Logger.debug("CamV5HybridViewModel", "onAudioOperationChanged() >>> operation doesn't affect play state")
        }
    }
}
