/*
 * Handles a hybrid-page request to turn mood sound on or off for the view model's device. It
 * parses the JSON into SetMoodSoundStateParams and checks for isOn and a device address. It then
 * records the flag in the player state and writes one V5MoodSound payload on the device's session.
 * Last, it records the flag in MoodSoundStateManager under that address. The callback gets "0" on
 * success, or "-1" with a message on any failure, including exceptions from parsing or writing.
 */
package com.quavorio.webview.models.homebt

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.SetMoodSoundStateParams
import com.quavorio.util.JsonParser2

/**
 * Handle setting mood sound state
 * Expected data format: { "isOn": true/false }
 */
internal suspend fun HomeBTV5HybridViewModel.handleSetMoodSoundState(
    data: JsonObject?,
    callback: (retCode: String, retInfo: String?, retData: Any?) -> Unit
) {
    try {
        // A null data object leaves params null, which is then reported as a missing isOn.
        val params = data?.let {
            JsonParser2.fromJson(it.toString(), SetMoodSoundStateParams::class.java)
        }

        val isOn = params?.isOn
        if (isOn == null) {
            Logger.warn("HomeBTV5HybridViewModel", "handleSetMoodSoundState() >>> missing isOn parameter")
            callback("-1", "Missing isOn parameter", null)
            return
        }

        Logger.debug("HomeBTV5HybridViewModel", "handleSetMoodSoundState() >>> setting mood sound state: $isOn")

        // Get device address
        val address = device.macAddress ?: device.bdAddress
        // Null and empty addresses are rejected before any state changes, so a failure here leaves
        // the player state untouched.
        if (address.isNullOrEmpty()) {
            Logger.warn("HomeBTV5HybridViewModel", "handleSetMoodSoundState() >>> no device address available")
            callback("-1", "No device address available", null)
            return
        }

        // Update local state: enable/disable only
        getPlayerState().isMoodSoundEnabled = isOn

        // If turning on, use current mode, or FOREST when it is IGNORE
        if (isOn) {
            var currentMode = getPlayerState().moodSoundMode
            // The stored mode stays IGNORE; only the written payload uses FOREST.
            if (currentMode == V5MoodSound.Mode.IGNORE) {
                Logger.warn("HomeBTV5HybridViewModel", "handleSetMoodSoundState() >>> mode is IGNORE, defaulting to FOREST")
                currentMode = V5MoodSound.Mode.FOREST
            }
            Logger.debug("HomeBTV5HybridViewModel", "handleSetMoodSoundState() >>> sending V5MoodSound ON with mode: $currentMode")
            // If this write throws, the player state already holds the new flag but
            // MoodSoundStateManager does not, and the catch reports "-1".
            device.write(
                payloads = arrayOf<IV5Write>(V5MoodSound(status = V5MoodSound.Status.ON, mode = currentMode)),
                session = device.session
            )
            // Update MoodSoundStateManager with the enabled state
            MoodSoundStateManager.updateEnabledState(address, true)
        } else {
            Logger.debug("HomeBTV5HybridViewModel", "handleSetMoodSoundState() >>> sending V5MoodSound OFF")
            // OFF still carries the stored mode, which may be IGNORE here.
            val currentMode = getPlayerState().moodSoundMode
            device.write(
                payloads = arrayOf<IV5Write>(V5MoodSound(status = V5MoodSound.Status.OFF, mode = currentMode)),
                session = device.session
            )
            // Update MoodSoundStateManager with the disabled state
            MoodSoundStateManager.updateEnabledState(address, false)
        }

        Logger.debug("HomeBTV5HybridViewModel", "handleSetMoodSoundState() >>> V5MoodSound command sent: $isOn")
        callback("0", null, null)

    } catch (e: Exception) {
        Logger.error("HomeBTV5HybridViewModel", "handleSetMoodSoundState() >>> error: ${e.message}", e)
        callback("-1", "Error setting mood sound state: ${e.message}", null)
    }
}
