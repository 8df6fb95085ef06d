/*
 * Turns a JavaScript setMoodSound request into a V5MoodSound ON write and records the choice for
 * the device. The request is parsed into SetMoodSoundParams and then checked in a fixed order:
 * required fields, a device address, a catalogue entry for currentPattern, and a known mode for
 * that entry's name. The first check that fails answers "-1" with its own message and stops. Only
 * after the write is sent is MoodSoundStateManager updated, keyed by address, and "0" reported.
 */
package com.quavorio.webview.models.homebt

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.SetMoodSoundParams
import com.quavorio.util.JsonParser2

/**
 * Handles setMoodSound command from JavaScript.
 * Converts moodSoundId to V5MoodSound and sends it to the device.
 */
internal fun HomeBTV5HybridViewModel.handleSetMoodSound(
    data: JsonObject?,
    callback: (status: String, errorMessage: String?, data: Any?) -> Unit
) {
    try {
        // Parse the parameters
        val params = data?.let { 
            JsonParser2.fromJson(it.toString(), SetMoodSoundParams::class.java) 
        }
        // When data or params is null, all three values are null, and the next check rejects that
        // as missing; soundName is never checked and may be saved as null.
        val soundId = params?.soundId
        val soundName = params?.soundName
        val currentPattern = params?.currentPattern
        
        // Validate required fields
        if (soundId.isNullOrEmpty() || currentPattern.isNullOrEmpty()) {
            Logger.w("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> missing required parameters")
            callback("-1", "Missing required parameters", null)
            return
        }
        
        Logger.d("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> soundId: $soundId, soundName: $soundName, currentPattern: $currentPattern")
        
        // Get device address
        val address = device.getActiveAddress() ?: device.getFallbackAddress()
        
        // The fallback address is used only when the active address is null, because of the elvis
        // operator. An empty active address is not replaced and stops here.
        if (address.isNullOrEmpty()) {
            Logger.w("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> no device address available")
            callback("-1", "No device address available", null)
            return
        }
        
        // Find the mood sound option by ID to get its name
        val moodSoundOption = MoodSoundHelper.getMoodSoundById(currentPattern)
        
        // The catalogue is searched by currentPattern, not soundId; soundId is only stored in the
        // saved state.
        if (moodSoundOption == null) {
            Logger.w("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> mood sound not found with id: $currentPattern")
            callback("-1", "Mood sound not found", null)
            return
        }
        
        // Convert mood sound name to V5MoodSound.Mode
        val mode = when (moodSoundOption.name.lowercase()) {
            "ocean" -> V5MoodSound.Mode.OCEAN
            "forest" -> V5MoodSound.Mode.FOREST
            "fireplace" -> V5MoodSound.Mode.FIREPLACE
            "glow" -> V5MoodSound.Mode.AURORA
            "rain" -> V5MoodSound.Mode.RAIN
            "calm" -> V5MoodSound.Mode.CALM
            else -> {
                // Names are compared after lowercase(), so "Glow" maps to AURORA. Any other
                // catalogue name ends here before anything is written.
                Logger.w("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> unknown mood sound: ${moodSoundOption.name}")
                callback("-1", "Unknown mood sound", null)
                return
            }
        }
        
        Logger.d("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> sending V5MoodSound ON with mode: $mode for ${moodSoundOption.name}")
        
        // Send the mood sound ON command based on found mode
        device.sendWrites(arrayOf<IV5Write>(V5MoodSound(
            status = V5MoodSound.Status.ON,
            mode = mode
        )), device.getSession())
        
        // Save the current mood sound state for this device
        MoodSoundStateManager.updateCurrentMoodSound(
            mac = address,
            id = soundId,
            name = soundName,
            pattern = currentPattern
        )
        
        Logger.d("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> mood sound state saved")
        
        Logger.d("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> V5MoodSound command sent for: ${moodSoundOption.name}")
        
        callback("0", null, null)
        
    } catch (e: Exception) {
        // If the state update throws, the ON write has already gone out, so a "-1" here does not
        // mean the device was left unchanged.
        Logger.e("HomeBTV5HybridViewModel", "handleSetMoodSound() >>> error: ${e.message}", e)
        callback("-1", "Error setting mood sound: ${e.message}", null)
    }
}
