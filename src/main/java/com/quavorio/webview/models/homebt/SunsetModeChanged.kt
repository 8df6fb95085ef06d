package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode

/**
 * Handles sunset mode changed events from the device.
 */
internal suspend fun HomeBTV5HybridViewModel.applySunsetMode(sunsetMode: V5LightingSunsetMode) {
    Logger.i("HomeBTV5HybridViewModel", "onSunsetModeChanged() >>> status: ${sunsetMode.getStatus()}")
    // Any status other than ON counts as disabled.
    getPlayerState().getSunsetState().setEnabled(sunsetMode.getStatus() == V5LightingSunsetMode.Status.ON)
    // The countdown is stored even when disabled, so it keeps whatever value the device reports.
    getPlayerState().getSunsetState().setCountdownSeconds(sunsetMode.getCountdownSeconds())
    // performs notifySunsetModeInfoFor
    HomeBTV5HybridViewModel.notifySunsetModeInfoFor(this)
}
