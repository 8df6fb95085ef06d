/*
 * Sends a mood sound player request from the web page to one of four view model methods, chosen by
 * the integer operate field of the parsed MoodSoundPlayerParams. Missing params, an unknown
 * operate value and any exception all end in JsCallbacks.respond(callback), so the page always
 * gets a reply. For the four known values, the chosen model method receives the callback and
 * answers it.
 */
package com.quavorio.webview.models.luxury

import com.google.gson.JsonObject
import com.quavorio.log.Logger2
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.models.JsCallbacks
import com.quavorio.util.JsonParser2

internal suspend fun handleMoodSoundPlayer(
    jObj: JsonObject?,
    callback: (String, String?, Any?) -> Unit,
    model: LuxuryV5HybridViewModel,
) {
    try {
        // A null jObj skips parsing and leaves params null, which is then treated as invalid
        // below.
        val params = jObj?.let {
            JsonParser2.parse(it.toString(), MoodSoundPlayerParams::class.java)
        }
        if (params == null) {
            Logger2.warn("LuxuryV5HybridViewModel") { "handleMoodSoundPlayer() >>> missing or invalid params" }
            JsCallbacks.respond(callback)
            return
        }
        Logger2.debug("LuxuryV5HybridViewModel") { "handleMoodSoundPlayer() >>> operate: ${params.operate}" }
        when (params.operate) {
            1 -> model.applyMoodSoundParams(params, callback)
            2 -> model.queryMoodSoundList(callback)
            3 -> model.togglePlaybackFor(callback)
            4 -> model.invokePlayMoodSound(params, callback)
            else -> {
                Logger2.warn("LuxuryV5HybridViewModel") { "handleMoodSoundPlayer() >>> unknown operate: ${params.operate}" }
                JsCallbacks.respond(callback)
            }
        }
    } catch (e: Exception) {
        Logger2.error("LuxuryV5HybridViewModel", e) { "handleMoodSoundPlayer() >>> error: ${e.message}" }
        JsCallbacks.respond(callback)
    }
}
