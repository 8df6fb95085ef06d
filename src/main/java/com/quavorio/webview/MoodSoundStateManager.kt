/*
 * Persists per-device mood sound state in one shared preferences file, with each field under a key
 * built from a sanitized device address plus a field suffix. Reads go through loadMoodSoundState
 * and writes through saveMoodSoundState. The update, enable and clear methods load the current
 * state, change fields with copy and save it back. Because a failed load returns defaults, that
 * write-back then stores default values for the other fields. Null strings are stored as empty
 * strings and read back as null.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.blankj.utilcode.util.SPUtils
import com.quavorio.log.Logger

@Keep
object MoodSoundStateManager {
    /**
     * All devices share this single file, so per-device separation comes only from the key prefix.
     */
    private const val SP_NAME = "mood_sound_state"
    private const val KEY_DEVICE_ADDRESS = "device_address"
    private const val KEY_IS_ENABLED = "is_enabled"
    private const val KEY_CURRENT_SOUND_ID = "current_sound_id"
    private const val KEY_CURRENT_SOUND_NAME = "current_sound_name"
    private const val KEY_CURRENT_PATTERN = "current_pattern"
    private const val TAG = "MoodSoundStateManager"

    /**
     * Snapshot of one device's fields; on load, deviceAddress is taken from the caller's argument
     * rather than from storage.
     */
    @Keep
    data class MoodSoundState(
        val isEnabled: Boolean = false,
        val soundId: String? = null,
        val soundName: String? = null,
        val currentPattern: String? = null,
        val deviceAddress: String? = null
    )

    /**
     * Get mood sound state key prefix for device
     */
    private fun getDevicePrefix(deviceAddress: String): String {
        // Clean device address, replace special characters, use as key prefix within the preferences file
        return deviceAddress.replace(":", "_").replace("-", "_")
    }

    /**
     * Load mood sound state
     */
    fun loadMoodSoundState(deviceAddress: String): MoodSoundState {
        return try {
            val sharedPreferences = SPUtils.getInstance(SP_NAME)
            // Example: address "a:b-c" gives prefix "a_b_c", so the enabled flag is read from
            // "a_b_c_is_enabled".
            val devicePrefix = getDevicePrefix(deviceAddress)

            val isEnabled = sharedPreferences.getBoolean("${devicePrefix}_$KEY_IS_ENABLED", false)
            // Save writes null strings as "", so takeIf turns an empty stored value back into
            // null.
            val soundId = sharedPreferences.getString("${devicePrefix}_$KEY_CURRENT_SOUND_ID")!!.takeIf { it.isNotEmpty() }
            val soundName = sharedPreferences.getString("${devicePrefix}_$KEY_CURRENT_SOUND_NAME")!!.takeIf { it.isNotEmpty() }
            val currentPattern = sharedPreferences.getString("${devicePrefix}_$KEY_CURRENT_PATTERN")!!.takeIf { it.isNotEmpty() }

            val state = MoodSoundState(
                isEnabled = isEnabled,
                soundId = soundId,
                soundName = soundName,
                currentPattern = currentPattern,
                deviceAddress = deviceAddress
            )

            Logger.info(TAG, "Loaded mood sound state for device $deviceAddress: $state")
            state
        } catch (e: Exception) {
            // Any failure yields the default state: disabled, with every string null, including
            // deviceAddress.
            Logger.error(TAG, "Error loading mood sound state", e)
            MoodSoundState()
        }
    }

    /**
     * Save mood sound state
     */
    fun saveMoodSoundState(deviceAddress: String, state: MoodSoundState) {
        try {
            val sharedPreferences = SPUtils.getInstance(SP_NAME)
            val devicePrefix = getDevicePrefix(deviceAddress)

            sharedPreferences.put("${devicePrefix}_$KEY_IS_ENABLED", state.isEnabled)
            // Null is written as "" so that loading can map it back to null.
            sharedPreferences.put("${devicePrefix}_$KEY_CURRENT_SOUND_ID", state.soundId ?: "")
            sharedPreferences.put("${devicePrefix}_$KEY_CURRENT_SOUND_NAME", state.soundName ?: "")
            sharedPreferences.put("${devicePrefix}_$KEY_CURRENT_PATTERN", state.currentPattern ?: "")
            // The address itself is stored, although loading takes the address from its argument
            // instead of this key.
            sharedPreferences.put("${devicePrefix}_$KEY_DEVICE_ADDRESS", deviceAddress)

            Logger.info(TAG, "Saved mood sound state for device $deviceAddress: $state")
        } catch (e: Exception) {
            Logger.error(TAG, "Error saving mood sound state", e)
        }
    }

    /**
     * Update current mood sound information
     */
    fun updateCurrentMoodSound(
        deviceAddress: String,
        soundId: String,
        soundName: String?,
        currentPattern: String
    ) {
        try {
            // Read-modify-write: a new sound always marks the device enabled, and soundName may be
            // null, which is saved as "".
            val currentState = loadMoodSoundState(deviceAddress)
            val updatedState = currentState.copy(
                isEnabled = true,
                soundId = soundId,
                soundName = soundName,
                currentPattern = currentPattern
            )
            saveMoodSoundState(deviceAddress, updatedState)
        } catch (e: Exception) {
            Logger.error(TAG, "Error updating current mood sound", e)
        }
    }

    /**
     * Get current mood sound information
     */
    fun getCurrentMoodSound(deviceAddress: String): Triple<String?, String?, String?>? {
        val state = loadMoodSoundState(deviceAddress)
        // A triple comes back only when the device is enabled and a non-empty sound id was stored.
        // For example, enabled with a stored id of "" loads as a null id and returns null.
        return if (state.isEnabled && state.soundId != null) {
            Triple(state.soundId, state.soundName, state.currentPattern)
        } else {
            null
        }
    }

    /**
     * Check if mood sound is enabled
     */
    fun isMoodSoundEnabled(deviceAddress: String): Boolean {
        // False both when nothing was stored and when loading fails.
        return loadMoodSoundState(deviceAddress).isEnabled
    }

    /**
     * Update mood sound enabled state
     */
    fun updateEnabledState(deviceAddress: String, isEnabled: Boolean) {
        try {
            val currentState = loadMoodSoundState(deviceAddress)
            // Only the flag changes; the id, name and pattern are written back as they were
            // loaded.
            val updatedState = currentState.copy(isEnabled = isEnabled)
            saveMoodSoundState(deviceAddress, updatedState)
        } catch (e: Exception) {
            Logger.error(TAG, "Error updating enabled state", e)
        }
    }

    /**
     * Clear mood sound state for device
     */
    fun clearMoodSoundState(deviceAddress: String) {
        try {
            // Clearing overwrites the keys with defaults rather than removing them, leaving the
            // flag false and the strings empty.
            val clearedState = MoodSoundState(deviceAddress = deviceAddress)
            saveMoodSoundState(deviceAddress, clearedState)
            Logger.info(TAG, "Cleared mood sound state for device $deviceAddress")
        } catch (e: Exception) {
            Logger.error(TAG, "Error clearing mood sound state", e)
        }
    }
}
