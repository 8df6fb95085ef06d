/*
 * Turns a portable device's state into objects for a hybrid web page and answers that page's
 * requests through callbacks. Each method that takes a callback first looks up the device with
 * currentDevice(); if there is none, it reports "-1" and stops. Otherwise it acts on the device
 * and reports "0", sometimes with a JSONObject payload. The query handlers wait 1100 ms for some
 * product ids, run a synchronous device query, then read a flag from the device and return it. The
 * notify methods build data from the device and pass it to the change hooks, and the stereo dialog
 * field is shared between showing the dialog and the activity's destroy observer.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import com.quavorio.discover.info.AudioSettings
import com.google.gson.JsonObject
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.syncGetMicConnectionInfo
import com.quavorio.connect.syncGetPlayTimeBoost
import com.quavorio.control.PortableStereoSwitchChannelDialog
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.portable.FeedbackDialog
import com.quavorio.portable.PortableDialog
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.protocolIndex
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.BandBoxMicBean
import com.quavorio.webview.BatteryInfo
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.ConfigurationRequest
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.EqPreset
import com.quavorio.webview.Mic
import com.quavorio.webview.MicEffect
import com.quavorio.webview.MicEffectInfo
import com.quavorio.webview.MicEffects
import com.quavorio.webview.MicInfos
import com.quavorio.webview.MicStatusInfo
import com.quavorio.webview.Volume
import com.quavorio.webview.repository.PortableCustomEQRepository
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.delay
import org.json.JSONObject
import com.quavorio.connect.session.ProtocolSession
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

// Declared in the other parts of this class: currentDevice(), onSecondaryDevicesChanged(),
// onMicEffectChanged(), DiscoverDevice.isPlayingRadio(), DiscoverDevice.isFmOrDabRadio(),
// playTimeBoostMessage(), handleProductSettingLog() and settingsResultMessage().
class PortableHybridViewModel(
    private val activityRef: WeakReference<DeviceControlHybridActivity>,
    private val deviceUuid: String,
    private val activityLauncher: ActivityResultLauncher<Intent>,
    private val deviceManager: DeviceManager,
    private var portableDialog: PortableDialog,
) : ViewModel(), IHybridViewModel<ProtocolSession, Any, V2BTDevice, GeneralRole, GeneralRole, V2BTDevice, DiscoverDevice> {

    /**
     * Holds at most one open stereo-channel dialog. Showing a new one dismisses the old one, and
     * the destroy observer clears the field only when it still holds its own dialog.
     */
    private var stereoSwitchDialog: PortableStereoSwitchChannelDialog? = null

    /**
     * When this is null, refreshCustomEq checks its preconditions and then sends no notification.
     */
    private var customEqRepository: PortableCustomEQRepository? = null

    private var pendingCallback: ((String?, String?, Any?) -> Unit)? = null
    private var pendingStatus = 0

    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null

    private var feedbackDialog: FeedbackDialog? = null

    /**
     * Builds the mic panel model from AudioSettings. A null micInfo still gives a full object:
     * default effects, EQ "0x03", no volumes, and channels taken only from nothing, so the mic
     * list is empty.
     */
    private fun buildMicEffectInfo(micInfo: AudioSettings?): MicEffectInfo {
        // Each effect slot falls back to 6 when there are no settings.
        val primaryEffect = MicEffect(micInfo?.primaryEffect() ?: 6)
        val tertiaryEffect = MicEffect(micInfo?.tertiaryEffect() ?: 6)
        val secondaryEffect = MicEffect(micInfo?.secondaryEffect() ?: 6)
        val micEffects = MicEffects(primaryEffect, secondaryEffect, tertiaryEffect)

        // The preset id is shown as two-digit hex with a 0x prefix, so id 5 becomes "0x05" and id
        // 17 becomes "0x11".
        val currentEq = EqPreset(
            micInfo?.let { "0x" + it.eqPresetId().toString(16).padStart(2, '0') } ?: "0x03",
            EQ_LABELS,
        )

        // The device reports volume on a 0..32 scale, the page expects 0..100.
        val volumes = micInfo?.micVolumes()?.map {
            // Example: a raw volume of 20 gives 20*100/32.0 = 62.5, which roundToInt makes 63. Raw
            // values above 32 are clamped to 100.
            val value = (it.volume() * 100 / 32.0).roundToInt().coerceIn(0, 100)
            Volume("0x" + it.micId().toString(16).padStart(2, '0'), value)
        } ?: emptyList()

        val devicePower = currentDevice()?.isMicConnected() ?: false
        // Power counts as on if the device reports a connected mic or the settings report a power
        // state of 1.
        val powerOn = devicePower || micInfo?.micPowerState() == 1
        // A positive max count from the device wins; otherwise the count from the settings is
        // used, and 0 means no upper limit on channels.
        val protocolCount = currentDevice()?.maxMicCount()?.takeIf { it > 0 } ?: (micInfo?.maxMicCount() ?: 0)

        // associateBy keeps the last entry when two entries share a micId.
        val batByChannel = micInfo?.micBatteries()?.associateBy { it.micId() }.orEmpty()
        val effectByChannel = micInfo?.micEffectStates()?.associateBy { it.micId() }.orEmpty()
        val enabledVolumes = micInfo?.micVolumes().orEmpty()

        val deviceBattery = batByChannel.keys
        val deviceEffects = effectByChannel.keys
        val enabled = enabledVolumes.map { it.micId() }.toSet()

        // A channel is any mic id seen in effects, batteries or volumes, with duplicates removed.
        val allChannels = (deviceEffects + deviceBattery + enabled).distinct()
        // With a limit, only ids in 1..protocolCount stay. Example: ids {1, 2, 5} with a count of
        // 4 give [1, 2], sorted ascending.
        val channels = (if (protocolCount > 0) allChannels.intersect((1..protocolCount).toSet()) else allChannels)
            .filter { id -> id in deviceEffects || id in deviceBattery || id in enabled }
            .sorted()

        val micList = buildList {
            channels.forEach { id ->
                val bat = batByChannel[id]
                // The battery is null for a channel with no battery entry, and the effect is null
                // for a channel with no effect state.
                add(
                    Mic(
                        bat?.let { BatteryInfo(it.chargingState() == 1, battery = it.batteryLevel()) },
                        "01",
                        effectByChannel[id]?.effect(),
                        "0x" + id.toString(16).padStart(2, '0'),
                        name = null,
                    )
                )
            }
        }

        // infos is marked active only when power is on and at least one channel produced a Mic.
        return MicEffectInfo(
            powerOn = powerOn,
            support = true,
            effects = micEffects,
            currentEq = currentEq,
            infos = MicInfos(powerOn && micList.isNotEmpty(), micList),
            volumes = volumes,
        )
    }

    private fun tuner3BrightnessToJsValue(deviceValue: Int): Int {
        // Device values with no matching anchor map to 0.
        return EnumTuner3BrightnessAnchor.fromDeviceValue(deviceValue)?.jsValue ?: 0
    }

    private fun showStereoSwitchDialog(activity: DeviceControlHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        val device = currentDevice()
        if (device == null) {
            // This method logs under the handleGroupChannelChange name.
            Logger2.error(TAG) { "handleGroupChannelChange() >>> device is null" }
            callback.invoke(RESULT_ERROR, null, null)
            return
        }
        // The old dialog is dismissed before the new one replaces it in the field.
        stereoSwitchDialog?.dismiss()
        val dialog = PortableStereoSwitchChannelDialog(
            activity,
            device,
            Tools.currentStereoChannel(device),
        )
        dialog.show()
        stereoSwitchDialog = dialog
        // Dismisses this dialog when the activity is destroyed. The identity check keeps a newer
        // dialog's reference if one has replaced this one.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog.dismiss()
                if (stereoSwitchDialog === dialog) stereoSwitchDialog = null
            }
        })
        // Success is reported once the dialog is shown, not after the user picks a channel.
        callback.invoke(RESULT_SUCCESS, null, null)
    }

    private suspend fun refreshCustomEq() {
        // Both a live activity and a resolvable device are required before the repository is asked
        // to notify.
        if (activityRef.get() == null) {
            Logger2.warn(TAG) { "notifyEQInfo() >>> missing context" }
            return
        }

        if (currentDevice() == null) {
            Logger2.warn(TAG) { "notifyEQInfo() >>> missing device instance by uuid[$deviceUuid]" }
            return
        }

        customEqRepository?.notifyEqInfo()
    }

    private fun handlePlayFunction(data: JsonObject?, callback: (String?, String?, Any?) -> Unit) {
        val playFun = data?.get("function")?.asString
        val device = currentDevice()
        if (device == null) {
            Logger2.error(TAG) { "handlePlayFunction() >>> missing device" }
            callback.invoke(RESULT_ERROR, null, null)
            return
        }
        // For FM or DAB radio, only "playOrPause" sends a command, toggling stop or play from the
        // current playing state. Any other function still gets success with no command sent.
        if (device.isFmOrDabRadio()) {
            val isPlaying = device.isPlayingRadio()
            Logger2.debug(TAG) { "handlePlayFunction() >>> radio function[$playFun] isRadioPlay[$isPlaying]" }
            if (playFun == "playOrPause") {
                device.sendRadioCommand(
                    2,
                    if (isPlaying) PortableRadioInfo.Command.FunctionalityStop else PortableRadioInfo.Command.FunctionalityPlay,
                    null,
                )
            }
            callback.invoke(RESULT_SUCCESS, null, null)
            return
        }

        // For other sources, the function string is mapped to a PlayerStatus. A missing or
        // unmapped function reports an error.
        val status = playFun?.let { ConfigurationRequest.toPlayerStatus(it, device) }
        if (status == null) {
            Logger2.error(TAG) { "handlePlayFunction() >>> invalid function[$playFun]" }
            callback.invoke(RESULT_ERROR, null, null)
            return
        }

        val protocol = device.protocolIndex()
        Logger2.debug(TAG) { "handlePlayFunction() >>> play function[$status] protocol[$protocol]" }
        // Play and pause use their own calls; every other status goes through sendPlayerStatus.
        when (status) {
            PlayerStatus.PLAYER_STATE_PLAY -> device.play(protocol)
            PlayerStatus.PLAYER_STATE_PAUSE -> device.pause(protocol)
            else -> device.sendPlayerStatus(protocol, status)
        }
        callback.invoke(RESULT_SUCCESS, null, null)
    }

    /**
     * Returns the mic connection state as a JSON MicStatusInfo built from the ON or OFF status
     * value.
     */
    private suspend fun getMicConnectionInfo(data: JsonObject?, callback: (String?, String?, Any?) -> Unit) {
        val device = currentDevice()
        if (device == null) {
            Logger2.error(TAG) { "getMicConnectionInfo() >>> missing device" }
            callback.invoke(RESULT_ERROR, null, null)
            return
        }

        val pid = device.pid()
        // For product ids that Tools flags, the query waits 1100 ms before being sent.
        if (pid != null && Tools.needsQueryDelay(pid)) {
            delay(1100)
        }

        device.syncGetMicConnectionInfo(TAG, device.protocolIndex(), 0)

        // isMicConnected() is read only after the synchronous query has returned.
        val status = if (device.isMicConnected()) {
            V5PortableMicConnectionStatus.Status.ON
        } else {
            V5PortableMicConnectionStatus.Status.OFF
        }.value

        val passback = JsonParser2.toJson(MicStatusInfo(status))
        Logger2.info(TAG) { "getMicConnectionInfo() >>> passback: $passback == $status" }
        callback.invoke(RESULT_SUCCESS, null, JSONObject(passback))
    }

    /**
     * Works like getMicConnectionInfo, but returns the play-time boost flag wrapped in a
     * BandBoxMicBean.
     */
    private suspend fun getPlayTimeBoost(activity: CommonHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        val device = currentDevice()
        if (device == null) {
            Logger2.error(TAG) { "getPlayTimeBoost() >>> missing device" }
            callback.invoke(RESULT_ERROR, null, null)
            return
        }

        val pid = device.pid()
        if (pid != null && Tools.needsQueryDelay(pid)) {
            delay(1100)
        }

        device.syncGetPlayTimeBoost(TAG, device.protocolIndex())

        val boostOn = device.isPlayTimeBoostOn()
        val passback = JsonParser2.toJson(BandBoxMicBean(boostOn))
        Logger2.info(TAG) { playTimeBoostMessage(passback, boostOn) }
        callback.invoke(RESULT_SUCCESS, null, JSONObject(passback))
    }

    private fun handleProductSetting(activity: DeviceControlHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        val device = currentDevice()
        if (device == null) {
            Logger2.warn(TAG) { "handleProductSetting() >>> cant find device instance by uuid[$deviceUuid]" }
            callback.invoke(RESULT_ERROR, null, null)
            return
        }

        Logger2.debug(TAG) { handleProductSettingLog() }
        // launch returns whether the settings screen was opened, and that decides success or
        // error.
        val handled = BaseProductSettingsActivity.launch(activity, device, 0)
        Logger2.debug(TAG) { settingsResultMessage(handled) }

        if (handled) {
            callback.invoke(RESULT_SUCCESS, null, null)
        } else {
            callback.invoke(RESULT_ERROR, null, null)
        }
    }

    private fun notifySecondaryDeviceInfos() {
        val device = currentDevice()
        if (device == null) {
            Logger2.warn(TAG) { "notifySecondaryDeviceInfos() >>> cant find device instance by uuid[$deviceUuid]" }
            return
        }

        // The result may be null; the log then prints null, and onSecondaryDevicesChanged receives
        // it unchanged.
        val info = ConfigurationRequest.secondaryDeviceInfos(device, TAG)
        Logger2.debug(TAG) { "secondary devices info == ${info?.size}" }
        onSecondaryDevicesChanged(info)
    }

    private fun notifyMicEffectInfoFromDevice() {
        val device = currentDevice()
        if (device == null) {
            Logger2.error(TAG) { "notifyMicEffectInfoFromDevice() >>> device is null" }
            return
        }

        // Reads the current AudioSettings from the device and pushes the rebuilt mic model to
        // onMicEffectChanged.
        onMicEffectChanged(device, buildMicEffectInfo(device.audioSettings()))
    }

    companion object {
        private const val TAG = "PortableHybridViewModel"
        /**
         * These result codes are passed as the first callback argument: "0" for success and "-1"
         * for error.
         */
        private const val RESULT_SUCCESS = "0"
        private const val RESULT_ERROR = "-1"

        /**
         * The seven preset ids attached to every EqPreset that buildMicEffectInfo creates.
         */
        private val EQ_LABELS = listOf("0x01", "0x02", "0x03", "0x04", "0x05", "0x06", "0x07")
    }
}
