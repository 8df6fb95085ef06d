/*
 * Turns JSON requests from a web page into Portable V5 mood sound and sunset timer commands, and
 * answers each request through a callback with code "0" on success or "-1" and a message on
 * failure. Each handler parses its JSON into a params object, checks the required values, sends
 * the command through device, updates stateHolder or MoodSoundStateManager, and then calls back.
 * Failed checks return early, before any command is sent. The two nested listeners let suspending
 * code wait for one device info report: each resumes its continuation with the first matching
 * payload and removes itself from the connection.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.SetMoodSoundParams
import com.quavorio.webview.SetMoodSoundStateParams
import com.quavorio.webview.SetSunsetModeParams
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.quavorio.util.JsonParser2
import java.util.Locale

class PortableV5HybridViewModel {

    /**
     * Turns on the mood sound picked by its pattern id on the device and saves it as the current mood sound.
     */
    suspend fun handleSetMoodSound(
        data: JsonObject?,
        callback: (code: String, message: String?, data: Any?) -> Unit
    ) {
        // Nothing is sent or saved unless soundId, currentPattern, a device address and a known
        // sound are all present; every failed check answers "-1" and returns.
        try {
            // A null data object leaves params null, so every field below reads as null and the
            // required-parameter check rejects the request instead of throwing.
            val params = data?.let { JsonParser2.fromJson(it.toString(), SetMoodSoundParams::class.java) }
            val soundId = params?.soundId
            val soundName = params?.soundName
            val currentPattern = params?.currentPattern

            // Empty strings count as missing here; soundName may be null or empty because only
            // soundId and currentPattern are required.
            if (soundId.isNullOrEmpty() || currentPattern.isNullOrEmpty()) {
                Logger.w(
                    "PortableV5HybridViewModel",
                    "handleSetMoodSound() >>> missing required parameters"
                )
                callback("-1", "Missing required parameters", null)
                return
            }

            Logger.d(
                "PortableV5HybridViewModel",
                "handleSetMoodSound() >>> soundId: $soundId, soundName: $soundName, currentPattern: $currentPattern"
            )

            // The fallback address is used only when deviceAddress() returns null; an empty string
            // from deviceAddress() is kept and then rejected by the check below.
            val ma = device.deviceAddress() ?: device.fallbackAddress()

            if (ma.isNullOrEmpty()) {
                Logger.w(
                    "PortableV5HybridViewModel",
                    "handleSetMoodSound() >>> no device address available"
                )
                callback("-1", "No device address available", null)
                return
            }

            // The sound is looked up by currentPattern, not soundId; soundId is only stored in the
            // saved state.
            val sound = MoodSoundHelper.getMoodSoundById(currentPattern)
            if (sound == null) {
                Logger.w(
                    "PortableV5HybridViewModel",
                    "handleSetMoodSound() >>> mood sound not found with id: $currentPattern"
                )
                callback("-1", "Mood sound not found", null)
                return
            }

            // Locale.ROOT makes the match independent of the phone's language, so "Forest" and
            // "FOREST" both become "forest"; the name "glow" is sent as Mode.AURORA.
            val normalizedMode = sound.name.lowercase(Locale.ROOT)
            val mode = when (normalizedMode) {
                "forest" -> V5MoodSound.Mode.FOREST
                "fireplace" -> V5MoodSound.Mode.FIREPLACE
                "calm" -> V5MoodSound.Mode.CALM
                "glow" -> V5MoodSound.Mode.AURORA
                "rain" -> V5MoodSound.Mode.RAIN
                "ocean" -> V5MoodSound.Mode.OCEAN
                else -> {
                    Logger.w(
                        "PortableV5HybridViewModel",
                        "handleSetMoodSound() >>> unknown mood sound: ${sound.name}"
                    )
                    callback("-1", "Unknown mood sound", null)
                    return
                }
            }

            Logger.d(
                "PortableV5HybridViewModel",
                "handleSetMoodSound() >>> sending V5MoodSound ON with mode: $mode for ${sound.name}"
            )
            // The command is sent before the state is saved, so if setMoodSoundMode throws, the
            // catch answers "-1" and the saved mood sound is left as it was.
            setMoodSoundMode(mode, true)
            MoodSoundStateManager.updateCurrentMoodSound(
                deviceAddress = ma,
                soundId = soundId,
                soundName = soundName,
                currentPattern = currentPattern
            )
            Logger.d(
                "PortableV5HybridViewModel",
                "handleSetMoodSound() >>> mood sound state saved"
            )

            Logger.d(
                "PortableV5HybridViewModel",
                "handleSetMoodSound() >>> V5MoodSound command sent for: ${sound.name}"
            )
            callback("0", null, null)
        } catch (e: Exception) {
            // Any exception, including a JSON parse failure, ends here as "-1" with the exception
            // message.
            Logger.e(
                "PortableV5HybridViewModel",
                "handleSetMoodSound() >>> error: ${e.message}",
                e
            )
            callback("-1", "Error setting mood sound: ${e.message}", null)
        }
    }

    /**
     * Sets the mood sound enabled state (isOn): sends V5MoodSound ON or OFF to the device.
     */
    suspend fun handleSetMoodSoundState(
        data: JsonObject?,
        callback: (code: String, message: String?, data: Any?) -> Unit
    ) {
        try {
            val params = data?.let { JsonParser2.fromJson(it.toString(), SetMoodSoundStateParams::class.java) }
            val isOn = params?.isOn
            // isOn is a nullable Boolean, so a missing or null key in the JSON lands here.
            if (isOn == null) {
                Logger.w("PortableV5HybridViewModel", "handleSetMoodSoundState() >>> missing isOn parameter")
                callback("-1", "Missing isOn parameter", null)
                return
            }
            Logger.d("PortableV5HybridViewModel", "handleSetMoodSoundState() >>> setting mood sound state: $isOn")
            val ma = device.deviceAddress() ?: device.fallbackAddress()
            if (ma.isNullOrEmpty()) {
                Logger.w("PortableV5HybridViewModel", "handleSetMoodSoundState() >>> no device address available")
                callback("-1", "No device address available", null)
                return
            }
            // The holder is updated before the device command, so if the command throws, the
            // holder already shows the new value while the page gets "-1".
            stateHolder.setMoodSoundOn(isOn)
            // Send V5MoodSound ON or OFF to the device
            if (isOn) {
                // When the stored mode is IGNORE, FOREST is sent instead; this only changes what
                // is sent, not the mode kept in stateHolder.
                val mode = stateHolder.moodSoundMode().let { m -> if (m == V5MoodSound.Mode.IGNORE) V5MoodSound.Mode.FOREST.also { Logger.w("PortableV5HybridViewModel", "handleSetMoodSoundState() >>> mode is IGNORE, defaulting to FOREST") } else m }
                Logger.d("PortableV5HybridViewModel", "handleSetMoodSoundState() >>> sending V5MoodSound ON with mode: $mode")
                setMoodSoundMode(mode, true)
                MoodSoundStateManager.updateEnabledState(deviceAddress = ma, isEnabled = true)
            } else {
                Logger.d("PortableV5HybridViewModel", "handleSetMoodSoundState() >>> sending V5MoodSound OFF")
                // OFF resends the stored mode with the off flag, even if that mode is IGNORE.
                val mode = stateHolder.moodSoundMode()
                // The local player is stopped before the device is told to turn the sound off.
                MoodSoundPlayer.stop()
                setMoodSoundMode(mode, false)
                MoodSoundStateManager.updateEnabledState(deviceAddress = ma, isEnabled = false)
            }
            Logger.d("PortableV5HybridViewModel", "handleSetMoodSoundState() >>> V5MoodSound command sent: $isOn")
            callback("0", null, null)
        } catch (e: Exception) {
            Logger.e("PortableV5HybridViewModel", "handleSetMoodSoundState() >>> error: ${e.message}", e)
            callback("-1", "Error setting mood sound state: ${e.message}", null)
        }
    }

    /**
     * Sets the sunset timer mode (Portable V5 only): sends V5LightingSunsetMode to device.
     */
    suspend fun handleSetSunsetMode(
        data: JsonObject?,
        callback: (code: String, message: String?, data: Any?) -> Unit
    ) {
        // Records whether the page already has its reply, so the catch below never sends a second
        // answer after success was reported.
        var answered = false
        try {
            val params = data?.let { JsonParser2.fromJson(it.toString(), SetSunsetModeParams::class.java) }
            val minutes = params?.minutes
            // Zero and negative values are rejected along with a missing value.
            if (minutes == null || minutes <= 0) {
                Logger.w("PortableV5HybridViewModel", "handleSetSunsetMode() >>> invalid minutes: $minutes")
                callback("-1", "Invalid minutes value", null)
                return
            }
            Logger.d("PortableV5HybridViewModel", "handleSetSunsetMode() >>> setting sunset mode: $minutes minutes")
            // Minutes become seconds, e.g. 15 minutes gives 900.
            val durationInSeconds = minutes * 60
            // The same seconds value is passed twice, matching the duration and remaining values
            // set on the local state below, e.g. 900 and 900 for a fresh 15-minute timer.
            val sunsetModeCommand = V5LightingSunsetMode(
                V5LightingSunsetMode.Status.ON,
                durationInSeconds,
                durationInSeconds
            )
            // The command goes out as a one-element write batch on the connection's write channel.
            device.sendV5Write(arrayOf<IV5Write>(sunsetModeCommand), device.writeChannel())
            Logger.d("PortableV5HybridViewModel", "handleSetSunsetMode() >>> sunset mode set successfully")
            // Success is reported before the local sunset state is updated and refreshed; a later
            // failure is only logged, so the page gets one answer.
            answered = true
            callback("0", null, null)
            // The local sunset state is set to match the command just sent, so it reads as on with
            // the full time left until the refresh below updates it.
            stateHolder.sunsetModeState().apply {
                setOn(true)
                setDurationSeconds(durationInSeconds)
                setRemainingSeconds(durationInSeconds)
            }
            refreshSunsetMode()
        } catch (e: Exception) {
            Logger.e("PortableV5HybridViewModel", "handleSetSunsetMode() >>> error: ${e.message}", e)
            if (!answered) callback("-1", "Error setting sunset mode: ${e.message}", null)
        }
    }

    /**
     * Hands the first EQ info the device reports to [continuation] and unregisters itself.
     */
    class EqInfoListener(
        private val deviceConnection: DeviceConnection,
        private val continuation: CancellableContinuation<V5EqInfoWrap>
    ) : V5DeviceListener {
        /**
         * Called for every device info report; reports without EQ info are ignored, so the
         * listener stays registered until one arrives.
         */
        override fun onDeviceInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDeviceInfo(devInfoMap, isNotify)
            devInfoMap.entries
                .firstOrNull { it.value is V5EqInfoWrap }
                ?.let { entry ->
                    val eqInfo = entry.value as V5EqInfoWrap
                    // Unregistering before resume keeps later reports from reaching this listener;
                    // a second resume of an already resumed continuation would throw
                    // IllegalStateException.
                    deviceConnection.unregisterDeviceListener(this)
                    continuation.resume(eqInfo)
                }
        }
    }

    /**
     * Hands the first portable mic connection status the device reports to [continuation] and unregisters itself.
     */
    class PortableMicStatusListener(
        private val deviceConnection: DeviceConnection,
        private val continuation: CancellableContinuation<V5PortableMicConnectionStatus>
    ) : V5DeviceListener {
        /**
         * Called for every device info report; reports without a mic connection status are
         * ignored, so the listener stays registered until one arrives.
         */
        override fun onDeviceInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDeviceInfo(devInfoMap, isNotify)
            devInfoMap.entries
                .firstOrNull { it.value is V5PortableMicConnectionStatus }
                ?.let { entry ->
                    val micStatus = entry.value as V5PortableMicConnectionStatus
                    // Unregistering before resume keeps later reports from resuming the
                    // continuation a second time, which would throw IllegalStateException.
                    deviceConnection.unregisterDeviceListener(this)
                    continuation.resume(micStatus)
                }
        }
    }
}
