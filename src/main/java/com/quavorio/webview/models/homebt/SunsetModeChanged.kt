/*
 * Copies a device sunset-mode event into the player's sunset state, enabled flag first and then
 * countdown, before calling notifySunsetModeInfoFor on this view model.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode

/**
 * Handles sunset mode changed events from the device.
 */
internal suspend fun HomeBTV5HybridViewModel.applySunsetMode(sunsetMode: V5LightingSunsetMode) {
    Logger.i("HomeBTV5HybridViewModel", "onSunsetModeChanged() >>> status: ${sunsetMode.status}")
    // Any status other than ON leaves the sunset state disabled.
    getPlayerState().getSunsetState().setEnabled(sunsetMode.status == V5LightingSunsetMode.Status.ON)
    // The countdown is stored whatever the status, even when the mode is off.
    getPlayerState().getSunsetState().setCountdownSeconds(sunsetMode.countdownSeconds)
    // performs notifySunsetModeInfoFor
    HomeBTV5HybridViewModel.notifySunsetModeInfoFor(this)
}
