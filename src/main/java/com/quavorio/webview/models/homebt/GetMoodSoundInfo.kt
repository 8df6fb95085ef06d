/*
 * Reports to the hybrid page whether a mood sound is playing and which one, through a code,
 * message and data callback. It needs a nonempty mood sound list and then requests the mood sound
 * feature from the device. It then reconciles the locally saved state with the live player: the
 * player alone decides "isOn", and a saved enabled flag with nothing playing is reset. Code "0"
 * carries a JSON object, and "-1" carries an error message with null data.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundStateManager
import java.util.Locale

suspend fun HomeBTV5HybridViewModel.getMoodSoundInfo(callback: (code: String, message: String?, data: Any?) -> Unit) {
    try {
        Logger.debug("HomeBTV5HybridViewModel", "handleGetMoodSoundInfo() >>> fetching mood sound info from device")

        // An empty list ends the call early, so no device request or state change happens.
        val moodSounds = MoodSoundHelper.loadMoodSounds()
        if (moodSounds.isEmpty()) {
            Logger.warn("HomeBTV5HybridViewModel", "handleGetMoodSoundInfo() >>> no mood sounds available")
            callback("-1", "No mood sounds available", null)
            return
        }

        device.requestDevInfo(arrayOf(V5DevInfoFeatID.MoodSound), device.getListener())
        Logger.debug("HomeBTV5HybridViewModel", "handleGetMoodSoundInfo() >>> mood sound info requested from device")

        // The key falls back to a secondary key; with neither, persisted state is skipped and a
        // fresh MoodSoundState is used.
        val key = device.getMoodSoundKey() ?: device.getFallbackMoodSoundKey() ?: ""
        val savedState =
            if (key.isEmpty()) MoodSoundStateManager.MoodSoundState() else MoodSoundStateManager.loadMoodSoundState(
                key
            )
        val isCurrentlyPlaying = (MoodSoundPlayer.isPlaying())

        // A saved enabled state is stale when nothing is playing.
        if (savedState.isEnabled && !isCurrentlyPlaying) {
            if (key.isNotEmpty()) {
                Logger.debug("HomeBTV5HybridViewModel", "handleGetMoodSoundInfo() >>> mood sound not playing but state was enabled, clearing state")
                MoodSoundStateManager.updateEnabledState(key, false)
            }
        }

        val actualIsOnState = isCurrentlyPlaying
        // currentSound is reported only while playing; for example, playing with a saved name
        // "Rain" gives "rain", while not playing gives null even if a name is saved.
        val actualCurrentSound = if (isCurrentlyPlaying && savedState.soundName != null) {
            savedState.soundName.lowercase(Locale.getDefault())
        } else {
            null
        }

        val data = mapOf(
            "isOn" to actualIsOnState,
            "currentSound" to actualCurrentSound
        )
        Logger.debug("HomeBTV5HybridViewModel", "handleGetMoodSoundInfo() >>> returning ${moodSounds.size} mood sounds, ${Tools.toJsonObject(data)} == isPlaying: $actualIsOnState, saved: ${savedState.isEnabled}, current: ${savedState.soundName}")

        callback("0", null, Tools.toJsonObject(data))
    } catch (exception: Exception) {
        Logger.error("HomeBTV5HybridViewModel", "handleGetMoodSoundInfo() >>> error: ${exception.message}", exception)
        callback("-1", "Error getting mood sound info: ${exception.message}", null)
    }
}
