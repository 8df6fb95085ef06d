/*
 * Turns a setMoodSound request into one device write and one stored state update, replying through
 * callback with "0" on success or "-1" plus a message. The checks run in a fixed order, each
 * answering and returning early: required fields, device identifier, mood sound lookup, then
 * mapping the found sound's name to a V5MoodSound.Mode. The state is saved only after
 * writeCommands returns, so a write that throws leaves the stored mood sound unchanged.
 */
package com.quavorio.webview.models.luxury

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.SetMoodSoundParams
import java.util.Locale
import com.quavorio.util.JsonParser2

/**
 * Handles the setMoodSound request.
 * Parses soundId, soundName and currentPattern, looks up the mood sound
 * by currentPattern and sends the corresponding V5MoodSound ON command to
 * the device, then stores the current mood sound for the device address.
 * No local audio is played.
 */
internal suspend fun handleSetMoodSound(
    data: JsonObject?,
    callback: (String, String?, Any?) -> Unit,
    model: LuxuryV5HybridViewModel,
) {
    try {
        val params = data?.let {
            JsonParser2.parse(it.toString(), SetMoodSoundParams::class.java)
        }

        val soundId = params?.soundId
        val soundName = params?.soundName
        val currentPattern = params?.currentPattern

        // soundId and currentPattern must be non-empty, while soundName is optional and may be
        // passed on as null. A null data or a null parse result also ends here, because every
        // field is then null.
        if (soundId.isNullOrEmpty() || currentPattern.isNullOrEmpty()) {
            Logger.warn("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> missing required parameters")
            callback("-1", "Missing required parameters", null)
            return
        }

        Logger.debug("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> soundId: $soundId, soundName: $soundName, currentPattern: $currentPattern")

        val macAddress = model.device.macAddress
        // deviceAddress is used only when macAddress is null; an empty macAddress is kept and then
        // rejected by the check below.
        val deviceIdentifier = macAddress ?: model.device.deviceAddress

        if (deviceIdentifier.isNullOrEmpty()) {
            Logger.warn("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> no device address available")
            callback("-1", "No device address available", null)
            return
        }

        // The lookup key is currentPattern, not soundId; soundId is only stored with the state.
        val moodSound = MoodSoundHelper.getMoodSoundById(currentPattern)
        if (moodSound == null) {
            Logger.warn("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> mood sound not found with id: $currentPattern")
            callback("-1", "Mood sound not found", null)
            return
        }

        // The name is lowercased with Locale.ROOT, so case does not matter and the result does not
        // depend on the device locale; for example "Glow" becomes "glow" and maps to AURORA.
        val mode = when (moodSound.name.lowercase(Locale.ROOT)) {
            "forest" -> V5MoodSound.Mode.FOREST
            "fireplace" -> V5MoodSound.Mode.FIREPLACE
            "calm" -> V5MoodSound.Mode.CALM
            "glow" -> V5MoodSound.Mode.AURORA
            "rain" -> V5MoodSound.Mode.RAIN
            "ocean" -> V5MoodSound.Mode.OCEAN
            else -> {
                Logger.warn("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> unknown mood sound: ${moodSound.name}")
                callback("-1", "Unknown mood sound", null)
                return
            }
        }

        Logger.debug("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> sending V5MoodSound ON with mode: $mode for ${moodSound.name}")
        model.device.writeCommands(
            arrayOf<IV5Write>(V5MoodSound(V5MoodSound.Status.ON, mode)),
            model.device.getWriteConfig()
        )

        MoodSoundStateManager.updateCurrentMoodSound(
            deviceIdentifier,
            soundId,
            soundName,
            currentPattern
        )
        Logger.debug("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> mood sound state saved")
        Logger.debug("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> V5MoodSound command sent for: ${moodSound.name}")

        callback("0", null, null)

    } catch (e: Exception) {
        // Any exception, including one from the write or the state update, is answered with "-1"
        // and its message.
        Logger.error("LuxuryV5HybridViewModel", "handleSetMoodSound() >>> error: ${e.message}", e)
        callback("-1", "Error setting mood sound: ${e.message}", null)
    }
}
