package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.ota.v5.V5OTAActivity
import com.quavorio.startActivityIfResolvable
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupTypeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5PlaytimeBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.DeviceRoleInfo
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.webview.models.wddr.HybridV5Helper
import com.quavorio.thread.AppDispatchers as DispatchersProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class LuxuryV5HybridViewModel : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, BaseDevice> {

    override var bridge: WebViewBridge? = null

    private var eqInfo: V5EqInfo? = null

    override var device: BaseDevice

    /**
     * A weak reference keeps this view model from holding the activity in memory after it is
     * destroyed.
     */
    private val activityRef: WeakReference<DeviceControlHybridActivity>

    private val deviceId: String

    private val deviceManager: DeviceManager

    /**
     * lazy defers construction until first use, after device is set. The bridge is read through a
     * lambda, so a bridge assigned later is still used.
     */
    private val hybridV5Helper by lazy {
        HybridV5Helper(device, viewModelScope) { bridge }
    }

    private val sessions: Map<String, ListenerEntry>

    private val lightModel: LightModel

    companion object

    private data class SetBedsideLampTemperature(
        val temperature: Int,
        val hexColor: String?
    )

    private fun onMoodSoundChanged(moodSound: V5MoodSound) {
        /**
         * Device events are handled on the IO dispatcher. Failures are logged and no payload is
         * sent.
         */
        viewModelScope.launch(DispatchersProvider.io()) {
            try {
                val sound = moodSound
                lightModel.playbackState().setPlaying(sound.isPlaying)
                bridge?.sendToWeb("playbackStateInfo", Tools.toJsonString(lightModel.playbackState()))
            } catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "updatePlayInfo error: ${e.message}")
            }
        }
    }

    private fun onLightingTemperatureChanged(temperature: V5LightingTemperature) {
        viewModelScope.launch(DispatchersProvider.io()) {
            try {
                val v5LightingTemperature = temperature
                lightModel.lightControl().lightModel()
                    .setTemperatureEnableValue(if (v5LightingTemperature.isOn) "On" else "Off")
                bridge?.sendToWeb("temperatureDetail", Tools.toJsonString(lightModel.lightControl()))
            } catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "updateTemperatureSettings error: ${e.message}")
            }
        }
    }

    private fun onMicConnectionStatusChanged(micStatus: V5PortableMicConnectionStatus) {
        viewModelScope.launch(DispatchersProvider.io()) {
            lightModel.microphone().system()
                .setMicStatus(micStatus.connectionStatusValue.status)
            // groupInfo is pushed to the web before the "getMic" payload.
            onDeviceInfoUpdated(lightModel.groupInfo())
            bridge?.sendToWeb("getMic", Tools.toJsonString(lightModel.microphone().system()))
        }
    }

    private fun onRGBCustomColorChanged(customColor: V5RGBColorLooping) {
        viewModelScope.launch(DispatchersProvider.io()) {
            try {
                val sound = customColor
                lightModel.rgbControlManager().rgb360()
                    .setRgb360Color(sound.rgbArrayListColor)
                // The same colour list is stored both as the 360 colour and as the custom plug
                // list, and then the whole manager is serialized.
                lightModel.rgbControlManager().setCustomRgbColorPlugList(sound.rgbArrayListColor)
                bridge?.sendToWeb("customRgbInfo", Tools.toJsonString(lightModel.rgbControlManager()))
            } catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "updatePlayInfo error: ${e.message}")
            }
        }
    }

    private fun onPlayTimeBoost(playTimeBoost: V5PlaytimeBoost) {
        viewModelScope.launch(DispatchersProvider.io()) {
            lightModel.playTimeBoostState().setPlayTimeBoost(playTimeBoost.isOn)
            Logger.d("Mirela", "getPlayTimeBoost() >>> passback: ${device.passbackInfo}")
            bridge?.sendToWeb("playtimeboostInfo", Tools.toJsonString(lightModel.playTimeBoostState()))
        }
    }

    private fun onPartyGroupType(type: V5PartyGroupType) {
        viewModelScope.launch(DispatchersProvider.io()) {
            val partyMod = type
            // The flag passed to DeviceRoleInfo is true for every party type except AuracastParty.
            onDeviceRoleChanged(DeviceRoleInfo(partyMod.type != V5PartyGroupTypeEnum.AuracastParty))
            lightModel.groupInfo()
                .setGroupType(with(DeviceInfoBuilder) { device.buildGroupType() })
            onDeviceInfoUpdated(lightModel.groupInfo())
        }
    }

    private fun handleCancelSunsetMode(callback: (String?, String?, Any?) -> Unit) {
        // There is no dispatcher argument, so this runs on viewModelScope's default main
        // dispatcher.
        viewModelScope.launch {
            try {

                Logger.i("LuxuryV5HybridViewModel", "handleCancelSunsetMode() >>> cancelling sunset mode")

                val sunsetMode = V5LightingSunsetMode(V5LightingSunsetMode.Status.OFF, null, null)

                // The write runs inside the try, so if it throws, the web gets "-1" and the local
                // sunset state stays as it was. The success code and the local reset happen only
                // after the write returns.
                device.writeFeatures(arrayOf<IV5Write>(sunsetMode), device.writeSource)

                Logger.i("LuxuryV5HybridViewModel", "handleCancelSunsetMode() >>> sunset mode cancelled successfully")
                // Success is reported before the local sunset flags are cleared and before device
                // info is fetched again. The web is not told about the later refresh.
                callback("0", null, null)

                lightModel.sunsetControls().setSunsetActive(false)
                lightModel.sunsetControls().setSunsetStatus(null)

                // Device info is fetched again after the local flags are cleared, so the model
                // ends up holding what the device reports.
                fetchDeviceInfo()
            } catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "handleCancelSunsetMode() >>> error: ${e.message}", e)
                callback("-1", "Error cancelling sunset mode: ${e.message}", null)
            }
        }
    }

    private fun handleDeviceDisconnection() {
        try {
            Logger.i(
                "LuxuryV5HybridViewModel",
                "handleDeviceDisconnection() >>> device disconnected, stopping mood sound"
            )
            // Playback is stopped and the model flag is cleared first, so they happen even if
            // clearing the stored state fails. Errors are logged here, never rethrown.
            MoodSoundPlayer.stop(false)
            lightModel.setMoodSoundPlaying(false)
            // Prefer the primary address, fall back to the secondary one
            val deviceKey = device.macAddress ?: device.bleAddress
            if (!deviceKey.isNullOrEmpty()) {
                MoodSoundStateManager.clearMoodSoundState(deviceKey)
                Logger.i(
                    "LuxuryV5HybridViewModel",
                    "handleDeviceDisconnection() >>> cleared mood sound state for device: $deviceKey"
                )
            }
        } catch (e: Exception) {
            Logger.e("LuxuryV5HybridViewModel", "handleDeviceDisconnection() >>> error: ${e.message}", e)
        }
    }

    private fun handleEnterOta(activity: CommonHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        viewModelScope.launch {
            Logger2.i("LuxuryV5HybridViewModel") {
                "handleEnterOta() >>> checking for latest firmware online: ${device.checkOnlineFirmware()}"
            }
            val fw = fetchLastFirmware5()
            if (fw == null) {
                callback("-1", "there is no newest ota", null)
            } else {
                Logger2.i("LuxuryV5HybridViewModel") { "handleEnterOta() >>> latest firmware found: $fw" }
                // "0" is sent as soon as newer firmware is found, before the OTA screen is
                // started.
                callback("0", null, null)
                val uuid = device.uuid
                // startOta is not called when uuid is null. The warning is logged both then and
                // when startOta returns null.
                if (uuid == null || V5OTAActivity.startOta(activity, uuid, fw) == null) {
                    Logger2.w("LuxuryV5HybridViewModel") {
                        "handleEnterOta() >>> device UUID is null, cannot report analytics"
                    }
                }
            }
        }
    }



    private fun handleEnterCreateASystem(activity: CommonHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        Logger2.i("LuxuryV5HybridViewModel") {
            "handleEnterCreateASystem() called $activity"
        }
        // A false result is reported as "-1" with no message.
        if (activity.startActivityIfResolvable(
                BTStereoPairActivity::class.java,
                device
            )
        ) {
            callback("0", null, null)
        } else {
            callback("-1", null, null)
        }
    }

    private fun handleEnterFullPlayer(activity: CommonHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        try {
            // Open FullPlayerActivity
            val success = activity.startActivityIfResolvable(FullPlayerActivity::class.java, device)

            if (success) {
                Logger.i("LuxuryV5HybridViewModel", "handleEnterFullPlayer() >>> successfully opened full player")
                callback("0", null, null)
            } else {
                Logger.w("LuxuryV5HybridViewModel", "handleEnterFullPlayer() >>> failed to open full player")
                callback("-1", "Failed to open full player", null)
            }
        } catch (e: Exception) {
            Logger.e("LuxuryV5HybridViewModel", "handleEnterFullPlayer() >>> error: ${e.message}", e)
            callback("-1", "Error opening full player: ${e.message}", null)
        }
    }
}
