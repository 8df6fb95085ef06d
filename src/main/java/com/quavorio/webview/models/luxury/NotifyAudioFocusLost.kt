/*
 * After audio focus is lost, writes an OFF mood sound command that keeps the current environment
 * mode, records the disabled state per device, updates the light model and JS, then stops
 * playback. Unlike the pause path it leaves play info untouched and does not wait for a sync;
 * exceptions are logged and swallowed.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundInfo
import com.quavorio.webview.MoodSoundStateManager

/**
 * Turns mood sound off on the device after audio focus is lost and reports it to JS.
 */
internal fun notifyAudioFocusLost(model: LuxuryV5HybridViewModel) {
    try {
        Logger.log("LuxuryV5HybridViewModel", "Audio focus lost - Sending MoodSound OFF to device")

        // Falls back to the device id when the serial number is null; if both are null or empty,
        // the state manager update below is skipped.
        val deviceSN = model.device.serialNumber ?: model.device.deviceId()
        val currentEnvironmentMode = model.lightModel.moodSoundMode()
        model.device.writeFeatures(
            arrayOf<IV5Write>(
                V5MoodSound(
                    V5MoodSound.Status.OFF,
                    currentEnvironmentMode,
                ),
            ),
            model.device.connectionProtocol(),
        )

        Logger.log(
            "LuxuryV5HybridViewModel",
            "Audio focus lost - V5MoodSound OFF command sent to device with mode: $currentEnvironmentMode",
        )

        deviceSN?.let {
            if (it.isNotEmpty()) {
                MoodSoundStateManager.updateEnabledState(it, false)
            }
        }

        model.lightModel.setMoodSoundOn(false)

        val info = MoodSoundInfo(isOn = false)
        Logger.log("LuxuryV5HybridViewModel", "Audio focus lost - Notifying moodSoundInfo: $info")
        // Skipped without error when there is no bridge.
        model.jsBridge()?.sendToJs(
            "getMoodSoundInfo",
            Tools.toJson(info),
        )

        HomeBTV5PlayerViewModel.stopPlayback()
    } catch (e: Exception) {
        Logger.error("LuxuryV5HybridViewModel", "Error notifying audio focus loss", e)
    }
}
