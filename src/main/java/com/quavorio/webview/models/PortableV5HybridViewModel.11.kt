/*
 * Keeps a V5 portable speaker's hybrid page in step with the device. Device notifications are
 * handled on the main dispatcher: they update the shared `audioStatus` lighting cache and push
 * light-show state to the page through `attachStateListener`, and Pulse 6 devices take a separate
 * path that also tracks syncing and preview. Page requests (device settings, sunset cancel, stereo
 * pair, full player) answer through a callback whose first argument is "0" for success or "-1" for
 * failure, then an optional message and payload. Mood sound state is kept per device address in
 * `MoodSoundStateManager`: it is refreshed after a sound starts and cleared when the device
 * disconnects.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.launchActivity
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightShow
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.LightShowInfo
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.models.wddr.HybridV5Helper
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Handlers launch on `viewModelScope`, so coroutines they start are cancelled when the view model
 * is cleared.
 */
class PortableV5HybridViewModel : ViewModel(), IHybridViewModel<
        Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {

    /**
     * Held weakly so this view model, which can outlive the activity, does not keep the activity
     * from being garbage-collected.
     */
    private val activityRef: WeakReference<DeviceControlHybridActivity>

    private val deviceManager: DeviceManager

    /**
     * Receives `DeviceEvent`s through `tryEmit`, which does not suspend the caller.
     */
    val stateFlow: MutableSharedFlow<DeviceEvent>

    /**
     * For Pulse 6 devices, a light show carrying this id updates the cached effect but does not
     * trigger `refreshLightingState`.
     */
    private val defaultEffectId: Int

    private val hybridHelper: Lazy<HybridV5Helper>

    /**
     * Reading this property creates the helper on first use through the `Lazy` delegate.
     */
    private val hybridV5Helper: HybridV5Helper
        get() = hybridHelper.value

    /**
     * Shared lighting cache (on flag, effect id, preview, syncing, sunset) that the handlers below
     * read and overwrite.
     */
    private val audioStatus: Mooer

    private var eqInfoList: List<V5EqInfo>?

    companion object {
        private const val TAG = "PortableV5HybridViewModel"
    }

    private data class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?
    )

    private fun onMicConnectionStatusChanged(micStatus: V5PortableMicConnectionStatus) {
        viewModelScope.launch(AppDispatchers.main) {
            Logger2.d(TAG) { "onMicConnectionStatusChanged() >>> micConnectionStatus: $micStatus" }
        }
    }

    private fun onLightingStatusChanged(lightingStatus: V5LightingStatus) {
        Logger.d(
            TAG,
            "onLightingStatusChanged() >>> isOn: ${lightingStatus.isOn}, isPreview: ${lightingStatus.isPreview}, syncingStatus: ${lightingStatus.syncingStatus}"
        )
        viewModelScope.launch(AppDispatchers.main) {
            // Non-Pulse 6 devices only cache the on flag and report an effect. For example, with
            // isOn true and cached effectId 3, the page receives LightShowInfo("3").
            if (!device.isPulse6()) {
                audioStatus.lightShow.isOn = lightingStatus.isOn
                if (!lightingStatus.isOn) {
                    // "255" marks the light as off
                    attachStateListener(LightShowInfo("255"))
                    return@launch
                }
                attachStateListener(LightShowInfo(audioStatus.lightShow.effectId.toString()))
                return@launch
            }

            // 接下来是 Pulse 6 的逻辑
            val isSyncing = when (lightingStatus.syncingStatus) {
                // Only `IN_SYNCING` counts as syncing; every other syncing status maps to false.
                V5LightingStatus.SyncingStatus.IN_SYNCING -> true
                else -> false
            }
            audioStatus.isSyncing = isSyncing
            val isPreview = lightingStatus.isPreview
            // Read before `audioStatus.isPreview` is overwritten so the preview-to-normal
            // transition can still be detected below.
            val wasPreview = audioStatus.isPreview
            audioStatus.isPreview = isPreview
            Logger.d(
                TAG,
                "onLightingStatusChanged() >>> isOn: ${lightingStatus.isOn}, isPreview: $isPreview, isSyncing: $isSyncing"
            )
            if (!isPreview) {
                delay(100L)
                audioStatus.lightShow.isOn = lightingStatus.isOn
                // Leaving preview: fetch the brightness again
                if (wasPreview && !audioStatus.isPreview) {
                    device.queryFeatures(arrayOf(V5DevInfoFeatID.LightBrightness), device.activeProtocol)
                }
            }
            // Runs in both preview and normal mode; `runP8` then gets the raw preview flag after a
            // further 200 ms.
            refreshLightingState()
            delay(200L)
            runP8(lightingStatus.isPreview)
        }
    }

    private fun onLightShow(lightShow: V5LightShow) {
        viewModelScope.launch(AppDispatchers.main) {
            Logger2.d(TAG) { "onLightShow() >>> effectId: ${lightShow.effectId}" }

            // A Grip device reports its real effect even while `lightShow.isOn` is false. The
            // effect id is cached even when "255" is sent, so a later on-status in
            // `onLightingStatusChanged` reports this id.
            if (!device.isPulse6()) {
                // "255" marks the light as off
                val effectId = if (audioStatus.lightShow.isOn || device.isGrip())
                    lightShow.effectId.toString()
                else
                    "255"

                attachStateListener(LightShowInfo(effectId))
                audioStatus.lightShow.effectId = lightShow.effectId
                return@launch
            }

            // 接下来是 Pulse 6 的逻辑
            if (audioStatus.isPreview)
                return@launch

            audioStatus.lightShow.effectId = lightShow.effectId

            if (lightShow.effectId != defaultEffectId)
                refreshLightingState()
        }
    }

    private fun onLightingCustomColorChanged(customColor: V5LightingCustomColor) {
        viewModelScope.launch(AppDispatchers.main) {
        }
    }

    private fun onLightingSpeedChanged(speed: V5LightingSpeed) {
        viewModelScope.launch(AppDispatchers.main) {
            Logger2.d(TAG) { "onLightingSpeedChanged() >>> speed: $speed" }
        }
    }

    private fun onLightingGroupIDChanged(groupID: V5LightingGroupID) {
        viewModelScope.launch(AppDispatchers.main) {
            Logger2.d(TAG) { "onLightingGroupIDChanged() >>> groupID: $groupID" }
        }
    }

    private suspend fun showDeviceSettings(callback: (String, String?, Any?) -> Unit) {
        // The request is acknowledged before the settings event is emitted, so the caller sees
        // success whether or not the emit is delivered.
        callback("0", null, null)
        stateFlow.tryEmit(DeviceEvent.DeviceSettingsState(device))
    }

    private fun updateBedSideLampLightingStatus(callback: (String, String?, Any?) -> Unit, isOpened: Boolean) {
        viewModelScope.launch {
        }
    }

    private fun onLightingEffectInfoListChanged(effectInfoList: V5LightingEffectInfoList) {
        viewModelScope.launch(AppDispatchers.main) {
        }
    }

    /**
     * Looks the sound up by name and stores its id and name against the device address, reusing
     * the pattern already saved for that address. Nothing is written when the address, the sound
     * or a saved pattern is missing.
     */
    private fun updateMoodSoundCacheAfterStart(moodSoundName: String, deviceAddress: String?) {
        val sound = MoodSoundHelper.getMoodSoundByName(moodSoundName)
        val soundId = sound?.id
        val soundName = sound?.name
        if (deviceAddress != null && soundId != null) {
            val currentPattern = MoodSoundStateManager.loadMoodSoundState(deviceAddress).currentPattern
            if (currentPattern == null) {
                Logger2.w(TAG) { "updateMoodSoundCacheAfterStart() >>> currentPattern not available, skipping" }
                return
            }
            MoodSoundStateManager.updateCurrentMoodSound(deviceAddress, soundId, soundName, currentPattern)
            Logger2.d(TAG) { "updateMoodSoundCacheAfterStart() >>> cache updated: $moodSoundName, pattern: $currentPattern" }
            return
        }
        Logger2.w(TAG) {
            "updateMoodSoundCacheAfterStart() >>> missing params (deviceAddress=$deviceAddress, soundId=$soundId), skipping"
        }
    }

    private fun handleCancelSunsetMode(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                Logger.d(TAG, "handleCancelSunsetMode() >>> cancelling sunset mode")
                // Status `OFF` with both other fields null is the value written to turn sunset
                // mode off.
                val mode = V5LightingSunsetMode(V5LightingSunsetMode.Status.OFF, null, null)
                // If this write throws, the catch block reports "-1" and the cached sunset state
                // is left unchanged.
                device.writeFeatures(arrayOf<IV5Write>(mode), device.activeProtocol)
                Logger.d(TAG, "handleCancelSunsetMode() >>> sunset mode cancelled successfully")
                callback("0", null, null)
                // The cached sunset state is cleared only after the write succeeds, and the page's
                // lighting state is then refreshed from it.
                audioStatus.sunset.isOn = false
                audioStatus.sunset.sunsetMode = null
                refreshLightingState()
            } catch (e: Exception) {
                Logger.e(TAG, "handleCancelSunsetMode() >>> error: ${e.message}", e)
                callback("-1", "Error cancelling sunset mode: ${e.message}", null)
            }
        }
    }

    private fun handleDeviceDisconnection() {
        try {
            Logger.d(TAG, "handleDeviceDisconnection() >>> device disconnected, stopping mood sound")
            // Playback stops before the stored state is cleared, so the mood sound player is not
            // left running for a device that is gone.
            MoodSoundPlayer.stop(false)
            // State is keyed by the BLE address when present, otherwise by the MAC address; if
            // both are empty, nothing is cleared.
            val address = device.bleAddress ?: device.macAddress
            if (!address.isNullOrEmpty()) {
                MoodSoundStateManager.clearMoodSoundState(address)
                Logger.d(TAG, "handleDeviceDisconnection() >>> cleared mood sound state for device: $address")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "handleDeviceDisconnection() >>> error: ${e.message}", e)
        }
    }

    private fun handleEnterStereoPair(activity: CommonHybridActivity, callback: (String, String?, Any?) -> Unit) {
        // `launchActivity` returns whether the screen was opened, and that result maps directly to
        // "0" or "-1".
        if (activity.launchActivity(BTStereoPairActivity::class.java, device)) {
            callback("0", null, null)
            return
        }
        callback("-1", null, null)
    }

    private fun handleEnterFullPlayer(activity: CommonHybridActivity, callback: (String, String?, Any?) -> Unit) {
        // Like `handleEnterStereoPair`, but failures carry a message, and an exception thrown
        // while launching is also reported as "-1" instead of propagating.
        try {
            if (activity.launchActivity(FullPlayerActivity::class.java, device)) {
                Logger.d(TAG, "handleEnterFullPlayer() >>> successfully opened full player")
                callback("0", null, null)
                return
            }
            Logger.w(TAG, "handleEnterFullPlayer() >>> failed to open full player")
            callback("-1", "Failed to open full player", null)
        } catch (e: Exception) {
            Logger.e(TAG, "handleEnterFullPlayer() >>> error: ${e.message}", e)
            callback("-1", "Error opening full player: ${e.message}", null)
        }
    }
}
