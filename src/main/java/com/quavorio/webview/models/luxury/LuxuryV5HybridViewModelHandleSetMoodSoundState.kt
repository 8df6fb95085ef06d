/*
 * Handles a request to switch mood sound on or off. The "isOn" flag is read from the JSON payload
 * and the device address is resolved. The light model is updated, a single V5MoodSound write is
 * sent to the device, and MoodSoundStateManager records the enabled state under that address. The
 * callback gets "0" once the write has been issued, or "-1" with a message on a missing parameter,
 * a missing address or any exception.
 */
package com.quavorio.webview.models.luxury

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.SetMoodSoundStateParams
import com.quavorio.util.JsonParser2

private const val TAG = "LuxuryV5HybridViewModel"

internal suspend fun handleSetMoodSoundState(
    viewModel: LuxuryV5HybridViewModel,
    data: JsonObject?,
    callback: (code: String, message: String?, data: Any?) -> Unit
) {
    try {
        val params = data?.let {
            JsonParser2.fromJson(it.toString(), SetMoodSoundStateParams::class.java)
        }
        // This is null both when data is null and when the parsed params lack isOn.
        val isOn = params?.isOn

        if (isOn == null) {
            Logger.w(TAG, "handleSetMoodSoundState() >>> missing isOn parameter")
            callback("-1", "Missing isOn parameter", null)
            return
        }

        Logger.d(TAG, "handleSetMoodSoundState() >>> setting mood sound state: $isOn")

        // Get device address, falling back to the BLE address
        val deviceAddress = viewModel.device.macAddress ?: viewModel.device.bleAddress
        if (deviceAddress.isNullOrEmpty()) {
            Logger.w(TAG, "handleSetMoodSoundState() >>> no device address available")
            callback("-1", "No device address available", null)
            return
        }

        // Update model state first
        val lightModel = viewModel.lightModel
        // The model changes before the write, so if writeV5Feats throws, the model already holds
        // the new state while the callback reports "-1".
        lightModel.setMoodSoundOn(isOn)

        if (isOn) {
            // Turning on: get existing mode from model
            // If model has IGNORE mode, default to FOREST
            val currentMode = lightModel.moodSoundMode
            // The FOREST substitution applies only to the command sent; lightModel.moodSoundMode
            // itself is not changed here.
            val modeToUse = if (currentMode == V5MoodSound.Mode.IGNORE) {
                Logger.w(TAG, "handleSetMoodSoundState() >>> mode is IGNORE, defaulting to FOREST")
                V5MoodSound.Mode.FOREST
            } else {
                currentMode
            }

            Logger.d(TAG, "handleSetMoodSoundState() >>> sending V5MoodSound ON with mode: $modeToUse")
            val moodSound = V5MoodSound(
                V5MoodSound.Status.ON,
                modeToUse
            )
            // The message index comes from the device for each write; both branches send exactly
            // one feature in the array.
            viewModel.device.writeV5Feats(
                arrayOf<IV5Write>(moodSound),
                viewModel.device.getMessageIndex()
            )

            // Also update MoodSoundStateManager
            MoodSoundStateManager.updateEnabledState(deviceAddress, true)
        } else {
            // Turning off
            Logger.d(TAG, "handleSetMoodSoundState() >>> sending V5MoodSound OFF")
            // Unlike the ON branch, IGNORE is not replaced here, so an OFF command can carry the
            // IGNORE mode.
            val currentMode = lightModel.moodSoundMode // Keep current mode even when off
            val moodSound = V5MoodSound(
                V5MoodSound.Status.OFF,
                currentMode
            )
            viewModel.device.writeV5Feats(
                arrayOf<IV5Write>(moodSound),
                viewModel.device.getMessageIndex()
            )

            // Also update MoodSoundStateManager
            MoodSoundStateManager.updateEnabledState(deviceAddress, false)
        }

        Logger.d(TAG, "handleSetMoodSoundState() >>> V5MoodSound command sent: $isOn")
        // "0" means the write call returned without throwing; no device acknowledgement is
        // awaited.
        callback("0", null, null)
    } catch (e: Exception) {
        Logger.e(TAG, "handleSetMoodSoundState() >>> error: ${e.message}", e)
        callback("-1", "Error setting mood sound state: ${e.message}", null)
    }
}
