/*
 * Parses a JavaScript mood sound request into MoodSoundPlayerParams and dispatches on its operate
 * code to one of four view-model actions, which each receive the callback. Missing or unparseable
 * params, an unknown code, or any thrown exception all end in JsCallbacks.invokeError, so the
 * callback is also reached on each failure path.
 */
package com.quavorio.webview.models.homebt

import com.google.gson.JsonObject
import com.quavorio.log.Logger2
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.models.JsCallbacks
import com.quavorio.util.JsonParser2

/**
 * Handles JavaScript requests for mood sound playback.
 */
internal fun HomeBTV5HybridViewModel.handleMoodSoundPlayer(
    jObj: JsonObject?,
    callback: (status: String, errorMessage: String?, data: Any?) -> Unit
) {
    try {
        val params = jObj?.let { 
            JsonParser2.fromJson(it.toString(), MoodSoundPlayerParams::class.java) 
        }
        
        if (params == null) {
            Logger2.w("HomeBTV5HybridViewModel") { "handleMoodSoundPlayer() >>> missing or invalid params" }
            JsCallbacks.invokeError(callback)
            return
        }
        
        Logger2.d("HomeBTV5HybridViewModel") { "handleMoodSoundPlayer() >>> operate: ${params.operate}" }
        
        // The codes are not in value order: 4 plays, 1 plays through the alternate path, 2
        // refreshes the custom color, and 3 registers the callback. For example, operate 5 falls
        // to the else branch.
        when (params.operate) {
            4 -> playMoodSound(params, callback)
            1 -> playMoodSoundAlt(params, callback)
            2 -> refreshCustomColor(callback)
            3 -> registerCallback(callback)
            
            else -> {
                Logger2.w("HomeBTV5HybridViewModel") { "handleMoodSoundPlayer() >>> unknown operate: ${params.operate}" }
                JsCallbacks.invokeError(callback)
            }
        }
        
    } catch (e: Exception) {
        Logger2.e("HomeBTV5HybridViewModel", e) { "handleMoodSoundPlayer() >>> error: ${e.message}" }
        JsCallbacks.invokeError(callback)
    }
}
