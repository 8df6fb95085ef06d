/*
 * Keeps the stored sunset-lighting state in step with device notifications and stops mood sound
 * when the sunset mode ends. Status, countdown and an optional duration are copied into
 * sunsetState. Lighting info is refreshed for every status except OFF.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.music.player.PortableV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundStateManager

private const val TAG = "PortableV5HybridViewModel"

/**
 * Listen to SunsetMode changes to manage mood sound state
 */
internal fun PortableV5HybridViewModel.onSunsetModeChanged(sunsetMode: V5LightingSunsetMode) {
    Logger.debug(TAG, "onSunsetModeChanged() >>> status: ${sunsetMode.status}")
    if (sunsetMode.status == V5LightingSunsetMode.Status.OFF) {
        // This runs before setOn below overwrites the stored flag, so it only catches a change
        // from on to OFF.
        if (stateHolder.sunsetState().isOn()) {
            if (MoodSoundPlayer.isPlaying()) {
                Logger.debug(TAG, "onSunsetModeChanged() >>> sunsetMode turned OFF while mood sound is playing, stopping mood sound")
                MoodSoundPlayer.stop()
                stateHolder.setMoodSoundActive(false)
                PortableV5PlayerViewModel.relay.reset()
                setMoodSoundMode(stateHolder.moodSoundMode(), false)
                // Falls back to the BLE MAC when macAddress is null; if both are empty, the
                // disabled state is not saved.
                val mac = device.macAddress() ?: device.bleMacAddress()
                if (!mac.isNullOrEmpty()) {
                    MoodSoundStateManager.updateEnabledState(mac, false)
                }
            }
        }
    }

    stateHolder.sunsetState().setOn(sunsetMode.status == V5LightingSunsetMode.Status.ON)
    stateHolder.sunsetState().setCountdownSeconds(sunsetMode.countdownSeconds)
    // When no duration is reported, the previously stored duration is kept.
    sunsetMode.durationSeconds?.let { durationSeconds ->
        stateHolder.sunsetState().setDurationSeconds(durationSeconds.toInt())
    }

    if (sunsetMode.status != V5LightingSunsetMode.Status.OFF) {
        refreshLightingInfo()
    }
}
