package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import kotlinx.coroutines.delay

/**
 * Handles the event when mood sound is paused.
 * Notifies JS that mood sound is off and clears the play state.
 */
internal suspend fun CamV5HybridViewModel.handleMoodSoundPause() {
    // Any exception is logged and swallowed, so callers never see a failure, but a throw midway
    // leaves later steps undone.
    try {
        Logger2.info("CamV5HybridViewModel") { "Mood sound paused - notifying JS and clearing playInfo" }

        // Notify JS that mood sound is OFF
        val moodSoundInfoOff = mapOf(
            "isOn" to false,
            "currentSound" to null
        )
        // JS hears OFF before local state is cleared; a null hybridState skips only this message.
        hybridState?.postMessage("getMoodSoundInfo", Tools.toJsonString(moodSoundInfoOff))

        // Clear sound, playInfo and playback flags from state
        moodSoundPlayer.isPlaying = false
        moodSoundPlayer.moodSoundState.currentSound = null
        moodSoundPlayer.moodSoundState.playInfo = null
        moodSoundPlayer.moodSoundState.isPlaying = false
        moodSoundPlayer.moodSoundState.displayInfo = null
        moodSoundPlayer.moodSoundState.isLoaded = false

        clearMoodSoundState()

        // Wait 500 ms, then refresh state
        delay(500)
        // Refresh runs only after a 500 ms pause following the clear.
        refreshState()

        HomeBTV5PlayerViewModel.invalidatePlayerState()

        Logger2.info("CamV5HybridViewModel") { "Mood sound paused - JS notified as OFF and playInfo cleared" }
    } catch (e: Exception) {
        Logger2.error("CamV5HybridViewModel", e) { "Error handling mood sound pause: ${e.message}" }
    }
}
