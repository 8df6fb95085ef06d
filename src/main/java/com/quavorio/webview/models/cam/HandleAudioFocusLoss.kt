package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundInfo
import com.quavorio.webview.MoodSoundStateManager

/**
 * Handle audio focus loss.
 *
 */
internal suspend fun CamV5HybridViewModel.handleAudioFocusLoss() {
    // Failures in sending or notifying are logged and swallowed; steps after the failing one are
    // skipped.
    try {
        Logger.info("CamV5HybridViewModel", "Audio focus lost - Sending MoodSound OFF to device")

        // Send MoodSound OFF command to device
        val device = this.device
        // Falls back to deviceAddress when deviceId is null; the result may still be empty.
        val deviceId = device.deviceId ?: device.deviceAddress

        // Create and send MoodSound OFF command with current playback mode
        val currentMode = moodSoundPlayer.mode
        // Keeps the current playback mode so only the status changes to OFF.
        val moodSoundOff = V5MoodSound(
            V5MoodSound.Status.OFF,
            currentMode
        )
        device.sendWrites(
            moodSoundOff,
            writeMode = device.writeMode
        )

        Logger.info("CamV5HybridViewModel", "Audio focus lost - V5MoodSound OFF command sent to device with mode: $currentMode")

        // Update stored enabled state to OFF
        if (!deviceId.isNullOrEmpty()) {
            MoodSoundStateManager.updateEnabledState(deviceId, false)
        }

        // Update moodSoundPlayer state
        moodSoundPlayer.isPlaying = false

        // Notify UI to update with OFF state
        val moodSoundInfo = MoodSoundInfo(
            isOn = false
        )

        Logger.info("CamV5HybridViewModel", "Audio focus lost - Notifying moodSoundInfo: $moodSoundInfo")
        // Same message key as the pause path, so JS handles both the same way.
        hybridState?.postMessage("getMoodSoundInfo", Tools.toJsonString(moodSoundInfo))

        HomeBTV5PlayerViewModel.invalidatePlayerState()
    } catch (e: Exception) {
        Logger.error("CamV5HybridViewModel", "Error notifying audio focus loss", e)
    }
}
