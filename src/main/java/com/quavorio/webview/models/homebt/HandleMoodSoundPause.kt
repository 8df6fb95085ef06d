/*
 * Handles a mood-sound pause by telling the web page the sound is off and clearing the player's
 * play info. It then releases resources and, after a short wait, calls fetchLastFirmwareFrom
 * before resetting the player view model.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import kotlinx.coroutines.delay

suspend fun HomeBTV5HybridViewModel.handleMoodSoundPause() {
    try {
        Logger2.debug("HomeBTV5HybridViewModel") { "Mood sound paused - notifying JS and clearing playInfo" }
        // currentSound is sent as null so the page shows no sound selected.
        val moodSoundOff = mapOf("isOn" to false, "currentSound" to null)
        hybridView?.dispatchToJs("getMoodSoundInfo", Tools.toJson(moodSoundOff))
        playerState.setMoodSoundOn(false)
        playerState.getPlayInfo().setSoundId(null)
        playerState.getPlayInfo().setSoundName(null)
        playerState.getPlayInfo().setPlaying(false)
        playerState.getPlayInfo().setCoverUrl(null)
        playerState.getPlayInfo().setLooping(false)
        releaseResources()
        // This suspends the caller for 500 ms between releasing resources and
        // fetchLastFirmwareFrom.
        delay(500)
        fetchLastFirmwareFrom()
        HomeBTV5PlayerViewModel.reset()
        Logger2.debug("HomeBTV5HybridViewModel") { "Mood sound paused - JS notified as OFF and playInfo cleared" }
    } catch (e: Exception) {
        Logger2.error("HomeBTV5HybridViewModel", e) { "Error handling mood sound pause: ${e.message}" }
    }
}
