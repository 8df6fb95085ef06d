package com.quavorio.webview.models

import com.quavorio.log.Logger2
import com.quavorio.music.player.PortableV5PlayerViewModel
import kotlinx.coroutines.delay

/**
 * Handle Mood Sound pause: clear the mood sound state and notify JS of the OFF state.
 */
internal suspend fun PortableV5HybridViewModel.handleMoodSoundPause() {
    // Any exception is logged and swallowed, so a failure partway leaves earlier state changes
    // applied.
    try {
        Logger2.info("PortableV5HybridViewModel") { "Mood sound paused - notifying JS and clearing playInfo" }

        // Update busy state
        stateHolder.setBusy(false)

        clearMoodSound()

        // Clear play and song info
        stateHolder.moodSoundData.setPlayInfo(null)
        stateHolder.moodSoundData.setSongInfo(null)

        // Turn off enabled state and clear mode and active state
        stateHolder.moodSoundData.setEnabled(false)
        stateHolder.moodSoundData.setMode(null)
        stateHolder.moodSoundData.setActive(false)

        // Runs after the mood data is fully cleared.
        resetLightState()

        // Give a small delay before notifying JS
        delay(500)
        // Notify JS of the Mood Sound state change (OFF)
        notifyJsMoodSoundState()

        // Playback is refreshed only after JS has been told OFF.
        PortableV5PlayerViewModel.relay.refreshPlaybackState()

        Logger2.info("PortableV5HybridViewModel") { "Mood sound paused - JS notified as OFF and playInfo cleared" }

    } catch (e: Exception) {
        Logger2.error("PortableV5HybridViewModel", e) { "Error handling mood sound pause: ${e.message}" }
    }
}
