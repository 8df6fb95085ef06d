/*
 * Mirrors a device sunset-mode report into the light model's sunset state, with its on/off flag
 * and countdown, then requests fresh device info.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode

internal suspend fun sunsetModeChanged(sunsetMode: V5LightingSunsetMode, viewModel: LuxuryV5HybridViewModel) {
    Logger.d("LuxuryV5HybridViewModel", "onSunsetModeChanged() >>> status: ${sunsetMode.status}")
    // Any status other than ON is stored as off.
    viewModel.lightModel.getSunsetState().setSunsetOn(sunsetMode.status == V5LightingSunsetMode.Status.ON)
    viewModel.lightModel.getSunsetState().setCountdownSeconds(sunsetMode.countdownSeconds)
    viewModel.fetchDeviceInfo()
}
