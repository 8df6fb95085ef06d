/*
 * Turns a web page play-control request into one V5AudioOperation and sends it to the device. The
 * "function" field selects the play/pause toggle, previous or next. For the toggle, the local
 * playing flag decides the operation; the flag is flipped after the send, and the view state is
 * then refreshed. Success answers "0", while unsupported functions or thrown errors answer "-1"
 * with a message.
 */
package com.quavorio.webview.models.cam

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.webview.MoodSoundPlayer

private suspend fun CamV5HybridViewModel.handlePlayFunction(
    data: JsonObject?,
    callback: (String, String?, Any?) -> Unit
) {
    try {
        // A missing data object or field gives null, which falls through to the unsupported
        // branch.
        val function = data?.get("function")?.asString
        Logger.info("CamV5HybridViewModel", "handlePlayFunction() >>> function: $function")

        val writable = when (function) {
            "playOrPause" -> {
                // The toggle relies on the locally tracked playing flag, not on a device query.
                if (stateHolder.playback().isPlaying()) {
                    Logger.info("CamV5HybridViewModel", "handlePlayFunction() >>> currently PLAYING, sending PAUSE")
                    V5AudioOperation(V5AudioOperation.Operation.PAUSE)
                } else {
                    V5AudioOperation(V5AudioOperation.Operation.PLAY)
                }
            }
            "previous" -> V5AudioOperation(V5AudioOperation.Operation.PREV)
            "next" -> V5AudioOperation(V5AudioOperation.Operation.NEXT)
            else -> {
                Logger.warn("CamV5HybridViewModel", "handlePlayFunction() >>> unsupported function: $function")
                callback.invoke("-1", "Unsupported play function: $function", null)
                return
            }
        }

        device.sendFeatures(arrayOf<IV5Write>(writable), device.preferredChannel())
        Logger.info("CamV5HybridViewModel", "handlePlayFunction() >>> operation sent successfully: ${writable.operation}")

        if (function == "playOrPause") {
            // When pausing succeeded, any local mood sound is paused as well.
            if (writable.operation == V5AudioOperation.Operation.PAUSE && MoodSoundPlayer.isPlaying()) {
                MoodSoundPlayer.pause()
                Logger.info("CamV5HybridViewModel", "handlePlayFunction() >>> mood sound paused")
            }
            // The flag is flipped only after sendFeatures returns. If sending throws, the catch
            // leaves the flag unchanged, so the next toggle repeats the same operation. Example:
            // with the flag true, PAUSE is sent and the flag then becomes false.
            stateHolder.playback().setPlaying(!stateHolder.playback().isPlaying())
            Logger.info("CamV5HybridViewModel", "handlePlayFunction() >>> updated isPlaying to: ${stateHolder.playback().isPlaying()}")

            refreshState()
        }

        // Previous and next skip the flag update and reply directly.
        callback.invoke("0", null, null)
    } catch (e: Exception) {
        Logger.error("CamV5HybridViewModel", "handlePlayFunction() >>> error: ${e.message}", e)
        callback.invoke("-1", "Error executing play function: ${e.message}", null)
    }
}
