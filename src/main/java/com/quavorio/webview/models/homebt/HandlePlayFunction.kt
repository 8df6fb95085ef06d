package com.quavorio.webview.models.homebt

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.webview.MoodSoundPlayer

/**
 * Handles play control functions from JavaScript.
 * Supports playOrPause, previous, and next functions.
 * If currently playing and playOrPause is called, sends PAUSE operation.
 */
internal suspend fun HomeBTV5HybridViewModel.handlePlayFunction(
    data: JsonObject?,
    callback: (status: String, errorMessage: String?, data: Any?) -> Unit
) {
    try {
        val function = data?.get("function")?.asString
        Logger.d("HomeBTV5HybridViewModel", "handlePlayFunction() >>> function: $function")
        
        val operation = when (function) {
            "playOrPause" -> {
                // Check current play state
                val currentIsPlaying = playerState.isPlaying.value
                // The choice rests on the cached isPlaying flag. The device is not asked for its
                // state here.
                val operationType = if (currentIsPlaying) {
                    // If currently playing, send PAUSE
                    Logger.d("HomeBTV5HybridViewModel", "handlePlayFunction() >>> currently PLAYING, sending PAUSE")
                    V5AudioOperation.Operation.PAUSE
                } else {
                    // If not playing, send PLAY
                    V5AudioOperation.Operation.PLAY
                }
                V5AudioOperation(operationType)
            }
            "previous" -> V5AudioOperation(V5AudioOperation.Operation.PREV)
            "next" -> V5AudioOperation(V5AudioOperation.Operation.NEXT)
            else -> {
                // An unknown or missing function returns before anything is written to the device.
                Logger.w("HomeBTV5HybridViewModel", "handlePlayFunction() >>> unsupported function: $function")
                callback("-1", "Unsupported play function: $function", null)
                return
            }
        }
        
        // Send the operation to the device
        device.sendWrites(arrayOf<IV5Write>(operation), device.getSession())
        // Reached only if sendWrites did not throw. The flip below then matches the command sent:
        // isPlaying true before means PAUSE was sent, and it becomes false.
        Logger.d("HomeBTV5HybridViewModel", "handlePlayFunction() >>> operation sent successfully: ${operation.operation}")
        
        // Update playing state if it was playOrPause
        if (function == "playOrPause") {
            // Pausing the device also pauses the local mood sound player, only once the PAUSE
            // write succeeded. The PLAY branch does not restart it.
            if (operation.operation == V5AudioOperation.Operation.PAUSE && MoodSoundPlayer.isPlaying()) {
                MoodSoundPlayer.pause()
                Logger.d("HomeBTV5HybridViewModel", "handlePlayFunction() >>> mood sound paused")
            }
            // Toggle the playing state to match what we sent
            playerState.isPlaying.value = !playerState.isPlaying.value
            Logger.d("HomeBTV5HybridViewModel", "handlePlayFunction() >>> updated isPlaying to: ${playerState.isPlaying.value}")
            
            // Runs only for playOrPause, not for previous or next.
            fetchLastFirmware()
        }
        
        callback("0", null, null)
        
    } catch (e: Exception) {
        // Failures report status "-1" with the exception message. Success reports "0".
        Logger.e("HomeBTV5HybridViewModel", "handlePlayFunction() >>> error: ${e.message}", e)
        callback("-1", "Error executing play function: ${e.message}", null)
    }
}
