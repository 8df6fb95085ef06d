/*
 * Applies a mood sound chosen on the web page. The parameters are parsed and checked, a device
 * address is resolved, and currentPattern is looked up through MoodSoundHelper. The found sound's
 * name is mapped to a V5MoodSound mode, which is sent with status ON, and the selection is then
 * stored in MoodSoundStateManager under that address. Each validation step replies "-1" with its
 * own message and returns before anything is sent; success replies "0".
 */
package com.quavorio.webview.models.cam

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.SetMoodSoundParams

import com.quavorio.util.JsonParser2

private suspend fun CamV5HybridViewModel.handleSetMoodSound(
    data: JsonObject?,
    callback: (String, String?, Any?) -> Unit
) {
    try {
        val params = data?.let {
            JsonParser2.fromJson(it.toString(), SetMoodSoundParams::class.java)
        }
        val soundId = params?.soundId
        val soundName = params?.soundName
        val currentPattern = params?.currentPattern

        // soundName is optional and may stay null, but soundId and currentPattern must be
        // non-empty.
        if (soundId.isNullOrEmpty() || currentPattern.isNullOrEmpty()) {
            Logger.warn("CamV5HybridViewModel", "handleSetMoodSound() >>> missing required parameters")
            callback.invoke("-1", "Missing required parameters", null)
            return
        }

        Logger.info("CamV5HybridViewModel", "handleSetMoodSound() >>> soundId: $soundId, soundName: $soundName, currentPattern: $currentPattern")

        // The primary address wins, and the secondary is used only when the primary is null. An
        // empty primary is therefore not replaced and fails the check below.
        val deviceAddress = device.primaryAddress() ?: device.secondaryAddress()
        if (deviceAddress.isNullOrEmpty()) {
            Logger.warn("CamV5HybridViewModel", "handleSetMoodSound() >>> no device address available")
            callback.invoke("-1", "No device address available", null)
            return
        }

        // The lookup uses currentPattern, not soundId, as the mood sound id.
        val moodSound = MoodSoundHelper.getMoodSoundById(currentPattern)
        if (moodSound == null) {
            Logger.warn("CamV5HybridViewModel", "handleSetMoodSound() >>> mood sound not found with id: $currentPattern")
            callback.invoke("-1", "Mood sound not found", null)
            return
        }

        // Matching ignores case, so a name of "Rain" gives RAIN, and "glow" maps to AURORA.
        val v5Mode = when (moodSound.name.lowercase()) {
            "forest" -> V5MoodSound.Mode.FOREST
            "fireplace" -> V5MoodSound.Mode.FIREPLACE
            "calm" -> V5MoodSound.Mode.CALM
            "glow" -> V5MoodSound.Mode.AURORA
            "rain" -> V5MoodSound.Mode.RAIN
            "ocean" -> V5MoodSound.Mode.OCEAN
            else -> {
                Logger.warn("CamV5HybridViewModel", "handleSetMoodSound() >>> unknown mood sound: ${moodSound.name}")
                callback.invoke("-1", "Unknown mood sound", null)
                return
            }
        }

        Logger.info("CamV5HybridViewModel", "handleSetMoodSound() >>> sending V5MoodSound ON with mode: $v5Mode for ${moodSound.name}")

        // The selection is saved only after sendFeatures returns without throwing.
        device.sendFeatures(
            arrayOf<IV5Write>(V5MoodSound(V5MoodSound.Status.ON, v5Mode)),
            device.preferredChannel()
        )

        // Update MoodSoundStateManager to remember this selection
        MoodSoundStateManager.updateCurrentMoodSound(deviceAddress, soundId, soundName, currentPattern)
        Logger.info("CamV5HybridViewModel", "handleSetMoodSound() >>> mood sound state saved")

        Logger.info("CamV5HybridViewModel", "handleSetMoodSound() >>> V5MoodSound command sent for: ${moodSound.name}")

        callback.invoke("0", null, null)

    } catch (e: Exception) {
        Logger.error("CamV5HybridViewModel", "handleSetMoodSound() >>> error: ${e.message}", e)
        callback.invoke("-1", "Error setting mood sound: ${e.message}", null)
    }
}
