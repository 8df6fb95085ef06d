/*
 * Turns a web page play control request into one V5AudioOperation written to the device.
 * playOrPause picks PAUSE or PLAY from the light model's current playback flag, while next and
 * previous map directly. The callback gets "0" after a successful write, or "-1" with a message
 * for an unsupported function or any exception. Only for playOrPause does it then pause the local
 * mood sound player, flip the stored flag and wait on awaitSyncComplete before replying.
 */
package com.quavorio.webview.models.luxury

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.webview.MoodSoundPlayer

internal suspend fun handlePlayFunction(
    data: JsonObject?,
    model: LuxuryV5HybridViewModel,
    callback: (String, String?, Any?) -> Unit,
) {
    try {
        // A null data or a missing key gives a null function, which falls to the else branch and
        // is reported as unsupported.
        val function = data?.get("function")?.asString
        Logger.debug("LuxuryV5HybridViewModel", "handlePlayFunction() >>> function: $function")

        val operation: V5AudioOperation? = when (function) {
            "playOrPause" -> {
                val isCurrentlyPlaying = model.lightModel.playback.isPlaying()
                val op = if (isCurrentlyPlaying) {
                    Logger.debug("LuxuryV5HybridViewModel", "handlePlayFunction() >>> currently PLAYING, sending PAUSE")
                    V5AudioOperation.Operation.PAUSE
                } else {
                    V5AudioOperation.Operation.PLAY
                }
                V5AudioOperation(op)
            }
            "next" -> V5AudioOperation(V5AudioOperation.Operation.NEXT)
            "previous" -> V5AudioOperation(V5AudioOperation.Operation.PREV)
            else -> null
        }

        if (operation == null) {
            Logger.warn("LuxuryV5HybridViewModel", "handlePlayFunction() >>> unsupported function: $function")
            callback("-1", "Unsupported play function: $function", null)
            return
        }

        // If this write throws, the catch block answers "-1" and none of the local state below is
        // changed.
        model.device.writeCommands(arrayOf<IV5Write>(operation), model.device.getWriteConfig())
        Logger.debug("LuxuryV5HybridViewModel", "handlePlayFunction() >>> operation sent successfully: ${operation.operation}")

        if (function == "playOrPause") {
            // The local mood sound player is only paused, never resumed, here, and only after the
            // PAUSE write succeeded; PLAY leaves it untouched.
            if (operation.operation == V5AudioOperation.Operation.PAUSE && MoodSoundPlayer.isPlaying()) {
                MoodSoundPlayer.pause()
                Logger.debug("LuxuryV5HybridViewModel", "handlePlayFunction() >>> mood sound paused")
            }
            // Keep the local playback state in step with the command just sent
            val playback = model.lightModel.playback
            // Worked case: playback was true, so PAUSE was sent. The flag is read again here and
            // set to false, which matches the paused device.
            val newPlaying = !playback.isPlaying()
            playback.setPlaying(newPlaying)
            Logger.debug("LuxuryV5HybridViewModel", "handlePlayFunction() >>> updated isPlaying to: ${playback.isPlaying()}")
            model.awaitSyncComplete()
        }

        callback("0", null, null)
    } catch (e: Exception) {
        Logger.error("LuxuryV5HybridViewModel", "handlePlayFunction() >>> error: ${e.message}", e)
        callback("-1", "Error executing play function: ${e.message}", null)
    }
}
