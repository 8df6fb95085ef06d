/*
 * Turns mood sound off when audio focus is lost: the device is sent the current mode with false,
 * the per-address state store and busy flag are cleared, then local mood sound is cleared and
 * playback state refreshed. Exceptions are logged and not rethrown.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.music.player.PortableV5PlayerViewModel
import com.quavorio.webview.MoodSoundInfo
import com.quavorio.webview.MoodSoundStateManager

/**
 * Handle audio focus loss - send Mood Sound OFF to device
 */
internal suspend fun PortableV5HybridViewModel.handleAudioFocusLoss() {
    try {
        Logger.info("PortableV5HybridViewModel", "Audio focus lost - Sending MoodSound OFF to device")

        // Falls back to the device key; if both are null or empty, the state store update is
        // skipped.
        val macAddr = device.deviceMacFromKey ?: device.deviceKey
        val currentMoodSoundMode = stateHolder.mode

        setMoodSoundMode(currentMoodSoundMode, false)

        // Update MoodSoundStateManager to sync state with device
        if (!macAddr.isNullOrEmpty()) {
            MoodSoundStateManager.updateEnabledState(macAddr, false)
        }

        // Update busy state
        stateHolder.setBusy(false)

        val fusionData = MoodSoundInfo(isEnabled = false)
        Logger2.info("PortableV5HybridViewModel") { "Audio focus lost - Notifying via lightShowFusionData: $fusionData" }
        clearMoodSound()
        PortableV5PlayerViewModel.relay.refreshPlaybackState()

    } catch (e: Exception) {
        Logger.error("PortableV5HybridViewModel", "Error notifying audio focus loss", e)
    }
}
