/*
 * Handles a mood sound player request from the web page. The JSON is parsed into
 * MoodSoundPlayerParams, and its operate code chooses play, pause, stop or update. Every failure
 * path reports through CallbackHelper.invokeFailure.
 */
package com.quavorio.webview.models.cam

import com.google.gson.JsonObject
import com.quavorio.log.Logger2
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.models.CallbackHelper

import com.quavorio.util.JsonParser2

private suspend fun CamV5HybridViewModel.handleMoodSoundPlayer(
    jObj: JsonObject?,
    callback: (String, String?, Any?) -> Unit
) {
    try {
        val params = jObj?.let {
            JsonParser2.fromJson(it.toString(), MoodSoundPlayerParams::class.java)
        }
        // Null input JSON and a parse that yields null both end here, before any player call is
        // made.
        if (params == null) {
            Logger2.warn("CamV5HybridViewModel") { "handleMoodSoundPlayer() >>> missing or invalid params" }
            CallbackHelper.invokeFailure(callback)
            return
        }

        Logger2.info("CamV5HybridViewModel") { "handleMoodSoundPlayer() >>> operate: ${params.operate}" }

        // Only codes 1 to 4 are handled. Play and update also receive the parsed params, while
        // pause and stop need only the callback.
        when (params.operate) {
            1 -> playMoodSound(params, callback)
            2 -> pauseMoodSound(callback)
            3 -> stopMoodSound(callback)
            4 -> updateMoodSound(params, callback)
            else -> {
                Logger2.warn("CamV5HybridViewModel") { "handleMoodSoundPlayer() >>> unknown operate: ${params.operate}" }
                CallbackHelper.invokeFailure(callback)
            }
        }
    } catch (e: Exception) {
        Logger2.error("CamV5HybridViewModel", e) { "handleMoodSoundPlayer() >>> error: ${e.message}" }
        CallbackHelper.invokeFailure(callback)
    }
}
