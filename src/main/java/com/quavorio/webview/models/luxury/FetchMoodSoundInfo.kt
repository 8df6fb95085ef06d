package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundStateManager
import java.util.Locale

/**
 * Fetches mood sound info from device
 */
internal fun LuxuryV5HybridViewModel.fetchMoodSoundInfo(callback: (String, String?, Any?) -> Unit) {
    try {
        Logger.d("LuxuryV5HybridViewModel", "handleGetMoodSoundInfo() >>> fetching mood sound info from device")

        // Read available mood sounds
        val moodSounds = MoodSoundHelper.loadMoodSounds()
        // With no sounds, the device is never queried and the callback gets code "-1".
        if (moodSounds.isEmpty()) {
            Logger.w("LuxuryV5HybridViewModel", "handleGetMoodSoundInfo() >>> no mood sounds available")
            callback("-1", "No mood sounds available", null)
            return
        }

        // Request mood sound info from device
        device.requestDevInfo(arrayOf(V5DevInfoFeatID.MoodSound), device.refreshDeviceState())
        Logger.d("LuxuryV5HybridViewModel", "handleGetMoodSoundInfo() >>> mood sound info requested from device")

        // Load saved state for this device: prefer MAC, fall back to UUID
        val macAddress = device.macAddress ?: device.uuid
        // Without a MAC or UUID, a default state is used and nothing is loaded or cleared.
        val savedState = if (macAddress.isNullOrEmpty()) {
            MoodSoundStateManager.MoodSoundState()
        } else {
            MoodSoundStateManager.loadMoodSoundState(macAddress)
        }
        // The reply reflects the local player, not the device; the MoodSound request above is not
        // awaited.
        val isCurrentlyPlaying = MoodSoundPlayer.isPlaying()

        // If state says enabled but nothing is playing, clear the stale state
        if (savedState.isEnabled && !isCurrentlyPlaying && !macAddress.isNullOrEmpty()) {
            // The saved enabled flag is reset so it matches the player, which is not restarted.
            Logger.d("LuxuryV5HybridViewModel", "handleGetMoodSoundInfo() >>> mood sound not playing but state was enabled, clearing state")
            MoodSoundStateManager.updateEnabledState(macAddress, false)
        }

        // Convert to the format expected by the webview. When not playing, currentSound is null.
        val result = mapOf(
            "isOn" to isCurrentlyPlaying,
            "currentSound" to if (isCurrentlyPlaying) savedState.soundName?.lowercase(Locale.getDefault()) else null
        )

        Logger.d(
            "LuxuryV5HybridViewModel",
            "handleGetMoodSoundInfo() >>> returning ${moodSounds.size} mood sounds, " +
                    "${Tools.toJsonObject(result)} == isPlaying: $isCurrentlyPlaying, saved: ${savedState.isEnabled}, current: ${savedState.soundName}"
        )

        // "0" means success; currentSound is lowercased, or null whenever nothing is playing.
        callback("0", null, Tools.toJsonObject(result))

    } catch (e: Exception) {
        // Any exception, including from the device request, is reported as "-1" with its message.
        Logger.e("LuxuryV5HybridViewModel", "handleGetMoodSoundInfo() >>> error: ${e.message}", e)
        callback("-1", "Error getting mood sound info: ${e.message}", null)
    }
}
