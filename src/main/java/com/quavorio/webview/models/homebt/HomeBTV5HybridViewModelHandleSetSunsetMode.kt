package com.quavorio.webview.models.homebt

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.webview.SetSunsetModeParams
import com.quavorio.util.JsonParser2

/**
 * Handle setting sunset mode
 * Expected data format: { "minutes": 15 }
 */
internal suspend fun HomeBTV5HybridViewModel.handleSetSunsetMode(
    data: JsonObject?,
    callback: (retCode: String, retInfo: String?, retData: Any?) -> Unit
) {
    var answered = false
    try {
        val params = data?.let {
            JsonParser2.fromJson(it.toString(), SetSunsetModeParams::class.java)
        }
        val minutes = params?.minutes
        // Absent, zero and negative values are rejected before anything is written.
        if (minutes == null || minutes <= 0) {
            Logger.warn("HomeBTV5HybridViewModel", "handleSetSunsetMode() >>> invalid minutes: $minutes")
            callback("-1", "Invalid minutes value", null)
            return
        }


        // Below, the value is scaled to seconds. 15 minutes gives 900, which is sent as both the
        // restart and the state duration.
        Logger.debug("HomeBTV5HybridViewModel", "handleSetSunsetMode() >>> setting sunset mode: $minutes minutes")

        // Convert minutes to sunset_duration (seconds)
        val sunsetDuration = minutes * 60

        // Create V5LightingSunsetMode command with ON status and duration
        val sunsetMode = V5LightingSunsetMode(
            status = V5LightingSunsetMode.Status.ON,
            reStartDuration = sunsetDuration,
            stateDuration = sunsetDuration
        )

        // Write the command
        device.write(arrayOf<IV5Write>(sunsetMode), device.session)

        Logger.debug("HomeBTV5HybridViewModel", "handleSetSunsetMode() >>> sunset mode set successfully")
        // Success is reported before local sunset state is updated and before the notify call. An
        // exception after this point is only logged, so the page gets one answer.
        answered = true
        callback("0", null, null)
        getPlayerState().sunsetMode.setOn(true)
        // The stored value is the requested minutes figure, 15 for 15 minutes.
        getPlayerState().sunsetMode.setMinutes(minutes)
        this.notifySunsetModeInfoFor()

    } catch (e: Exception) {
        Logger.error("HomeBTV5HybridViewModel", "handleSetSunsetMode() >>> error: ${e.message}", e)
        if (!answered) callback("-1", "Error setting sunset mode: ${e.message}", null)
    }
}
