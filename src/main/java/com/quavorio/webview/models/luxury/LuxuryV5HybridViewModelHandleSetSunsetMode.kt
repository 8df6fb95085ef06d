/*
 * Handles a request to start sunset mode for a number of minutes. The minutes are converted to
 * seconds, and a V5LightingSunsetMode ON command is written to the device. The caller gets "0"
 * before the local sunset model is marked enabled and a device info refresh is started.
 */
package com.quavorio.webview.models.luxury

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.webview.SetSunsetModeParams
import com.quavorio.util.JsonParser2

private const val TAG = "LuxuryV5HybridViewModel"

internal suspend fun handleSetSunsetMode(
    viewModel: LuxuryV5HybridViewModel,
    data: JsonObject?,
    callback: (code: String, message: String?, data: Any?) -> Unit
) {
    // Tracks whether the callback has already reported success, so an exception raised after it
    // (in the model update or fetchDeviceInfo) is only logged and the callback is not invoked a
    // second time.
    var answered = false
    try {
        val params = data?.let {
            JsonParser2.fromJson(it.toString(), SetSunsetModeParams::class.java)
        }
        val minutes = params?.minutes

        // Missing, zero and negative values are all rejected before anything is sent.
        if (minutes == null || minutes <= 0) {
            Logger.w(TAG, "handleSetSunsetMode() >>> invalid minutes: $minutes")
            callback("-1", "Invalid minutes value", null)
            return
        }

        Logger.d(TAG, "handleSetSunsetMode() >>> setting sunset mode: $minutes minutes")

        // Convert minutes to seconds and send V5LightingSunsetMode
        val durationInSeconds = minutes * 60

        // Set sunset mode ON with duration
        val sunsetMode = V5LightingSunsetMode(
            V5LightingSunsetMode.Status.ON,
            durationInSeconds,
            durationInSeconds
        )

        viewModel.device.writeV5Feats(
            arrayOf<IV5Write>(sunsetMode),
            viewModel.device.getMessageIndex()
        )

        Logger.d(TAG, "handleSetSunsetMode() >>> sunset mode set successfully")
        answered = true
        callback("0", null, null)

        // Update the local sunset mode state
        viewModel.lightModel.getSunsetModel().setEnabled(true)
        viewModel.lightModel.getSunsetModel().setDuration(durationInSeconds)

        // Fetch updated feature info
        viewModel.fetchDeviceInfo()
    } catch (e: Exception) {
        Logger.e(TAG, "handleSetSunsetMode() >>> error: ${e.message}", e)
        if (!answered) {
            callback("-1", "Error setting sunset mode: ${e.message}", null)
        }
    }
}
