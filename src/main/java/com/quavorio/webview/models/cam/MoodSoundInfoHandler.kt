/*
 * Answers a mood sound status query. It loads the available sounds, asks the device for mood sound
 * info, brings the stored enabled flag into line with the real player state, and reports an on
 * flag and the current sound as JSON. The callback gets a status code ("0" or "-1"), an error
 * message and a result.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundStateManager
import java.util.Locale

class MoodSoundInfoHandler(
    private val model: CamV5HybridViewModel,
    private val callback: (String, String?, Any?) -> Unit
) {
    suspend fun handle() {
        try {
            Logger.d("CamV5HybridViewModel", "handleGetMoodSoundInfo() >>> fetching mood sound info from device")
            val moodSounds = MoodSoundHelper.loadMoodSounds()
            // With no sounds, it reports failure and never sends the device request.
            if (moodSounds.isEmpty()) {
                Logger.w("CamV5HybridViewModel", "handleGetMoodSoundInfo() >>> no mood sounds available")
                callback("-1", "No mood sounds available", null)
                return
            }

            // The request is not awaited here. The payload below is built only from local stored
            // state and the player.
            model.device.requestDevInfo(arrayOf(V5DevInfoFeatID.MoodSound), model.device.isNotifyEnabled())
            Logger.d("CamV5HybridViewModel", "handleGetMoodSoundInfo() >>> mood sound info requested from device")

            // The saved sound ID takes priority. The device's current ID is used only when no ID
            // is saved.
            val currentSoundId = model.device.getSavedSoundId() ?: model.device.getCurrentSoundId()
            val moodState = if (!currentSoundId.isNullOrEmpty()) {
                MoodSoundStateManager.loadMoodSoundState(currentSoundId)
            } else {
                MoodSoundStateManager.MoodSoundState()
            }
            val isPlaying = MoodSoundPlayer.isPlaying()
            // If the stored state says enabled but nothing is playing, the flag is set to false.
            // The local moodState still holds the old value, so the log below shows it.
            if (moodState.isEnabled && !isPlaying && !currentSoundId.isNullOrEmpty()) {
                Logger.d("CamV5HybridViewModel", "handleGetMoodSoundInfo() >>> mood sound not playing but state was enabled, clearing state")
                MoodSoundStateManager.updateEnabledState(currentSoundId, false)
            }
            val moodOn = isPlaying
            // For example, if the player is running and soundName is "Rain", this gives "rain". If
            // nothing is playing, it is null.
            val currentSound = if (isPlaying) moodState.soundName?.lowercase(Locale.getDefault()) else null
            val payload = mapOf(
                "isOn" to moodOn,
                "currentSound" to currentSound
            )
            Logger.d("CamV5HybridViewModel", "handleGetMoodSoundInfo() >>> returning ${moodSounds.size} mood sounds, ${Tools.mapToJson(payload)} == isPlaying: $isPlaying, saved: ${moodState.isEnabled}, current: ${moodState.soundName}")
            callback("0", null, Tools.mapToJson(payload))
        } catch (e: Exception) {
            Logger.e("CamV5HybridViewModel", "handleGetMoodSoundInfo() >>> error: ${e.message}", e)
            callback("-1", "Error getting mood sound info: ${e.message}", null)
        }
    }
}
