/*
 * On a mood sound pause, pushes an off state to JS before touching the light model, then resets
 * every play info field, syncs it, waits, and only then stops the player; any exception is logged
 * and swallowed, so steps after a failure are skipped.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import kotlinx.coroutines.delay

/**
 * Reports mood sound as off to JS, clears the play info and stops the player.
 */
internal suspend fun handleMoodSoundPause(model: LuxuryV5HybridViewModel) {
    try {
        Logger2.log("LuxuryV5HybridViewModel") { "Mood sound paused - notifying JS and clearing playInfo" }

        val moodSoundInfo = mapOf("isOn" to false, "currentSound" to null)
        // With no bridge, JS is simply not told and the local cleanup still runs.
        model.jsBridge()?.sendToJs("getMoodSoundInfo", Tools.toJson(moodSoundInfo))

        model.lightModel.setMoodSoundOn(false)
        model.lightModel.playInfo().setCurrentSound(null)
        model.lightModel.playInfo().setTitle(null)
        model.lightModel.playInfo().setPlaying(false)
        model.lightModel.playInfo().setArtwork(null)
        model.lightModel.playInfo().setLooping(false)

        // Pushes the cleared fields, pauses 500 ms and awaits sync completion, so playback stops
        // only after the synced state is in place.
        model.syncPlayInfo()
        delay(500)
        model.awaitSyncComplete()

        HomeBTV5PlayerViewModel.Companion.stopPlayback()

        Logger2.log("LuxuryV5HybridViewModel") { "Mood sound paused - JS notified as OFF and playInfo cleared" }
    } catch (e: Exception) {
        Logger2.error("LuxuryV5HybridViewModel", e) { "Error handling mood sound pause: ${e.message}" }
    }
}
