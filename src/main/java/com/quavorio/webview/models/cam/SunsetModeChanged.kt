/*
 * Copies a sunset mode report into the stored sunset info, then suspends on waitForDevice().
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode

/**
 * Sunset Mode Changed Event Handler
 */
class SunsetModeChanged(
    private val sunsetMode: V5LightingSunsetMode,
    private val model: CamV5HybridViewModel
) {
    suspend fun handle() {
        Logger.d("CamV5HybridViewModel", "onSunsetModeChanged() >>> status: ${sunsetMode.status}")
        // Enabled is true only for Status.ON, so any other status disables it, while the countdown
        // is stored either way.
        model.deviceState().sunsetInfo().setEnabled(sunsetMode.status == V5LightingSunsetMode.Status.ON)
        model.deviceState().sunsetInfo().setCountdownSeconds(sunsetMode.countdownSeconds)
        model.waitForDevice()
    }
}
