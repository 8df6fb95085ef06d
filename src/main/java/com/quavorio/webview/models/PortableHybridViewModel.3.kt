/*
 * Connects a hybrid web page to one portable speaker by turning page requests into device
 * commands, screen launches and analytics uploads. Each handler finds the device through
 * currentDevice(), stops at the first missing input, device or model, and answers through a
 * callback whose first argument is "0" on success or "-1" on failure. Screens that return a result
 * are opened through activityLauncher, and the handlers take the activity as a parameter instead
 * of reading activityRef. The mic handler remembers the last bass, treble and echo levels it sent
 * in bass, pendingStatus and brightnessLevel. handleEnterOta can only succeed once
 * remoteUpdateModel holds a value.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.session.ProtocolSession
import com.google.gson.JsonObject
import com.quavorio.startDeviceActivity
import com.quavorio.transportType
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.command.portable.gatt.mic.SetGeneralMicBassLevelCommand
import com.quavorio.command.portable.gatt.mic.SetGeneralMicEffectCommand
import com.quavorio.command.portable.gatt.mic.SetGeneralMicVolumeCommand
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.DeviceDiscovery
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.portable.PortableOtaActivity
import com.quavorio.portable.FeedbackDialog
import com.quavorio.portable.PortableDialog
import com.quavorio.portable.PortableSessionState
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.report.OneCloudReporter
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.PlaytimeBoostRequest
import com.quavorio.webview.repository.PortableCustomEQRepository
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.quavorio.util.JsonParser2
import com.ralteto.one.configuration.ProductCatalog

class PortableHybridViewModel(
    private val activityRef: WeakReference<DeviceControlHybridActivity>,
    private val uuid: String,
    private val activityLauncher: ActivityResultLauncher<Intent>,
    private val deviceDiscovery: DeviceDiscovery
) : ViewModel(), IHybridViewModel<ProtocolSession, Any, V2BTDevice, GeneralRole, GeneralRole, V2BTDevice, PortableDevice> {

    /**
     * Source seen on the previous updateAudioSource call, kept so the next call can tell whether
     * the device switched inputs.
     */
    private var lastAudioSource: PortableAudioSource? = null

    /**
     * Volatile so a write on one thread is visible to readers on others; handleEnterOta reads it
     * once into a local, so the null check and the launch use the same instance.
     */
    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null

    private var dialog: PortableDialog? = null

    private var sessionState: PortableSessionState? = null

    private var feedbackDialog: FeedbackDialog? = null

    private var pendingCallback: ((String, String?, Any?) -> Unit)? = null

    /**
     * Every use goes through ?., so while this is null the custom EQ and repository playtime boost
     * steps do nothing.
     */
    private var customEqRepository: PortableCustomEQRepository? = null

    /**
     * Last bass level sent by handleSetMicEffectInfo; it starts at 0, so the first partial update
     * sends 0 for any level the page leaves out.
     */
    private var bass = 0

    /**
     * Last treble level sent by handleSetMicEffectInfo, reused when a later request omits treble.
     */
    private var pendingStatus = 0

    /**
     * Last echo level sent by handleSetMicEffectInfo, reused when a later request omits echo.
     */
    private var brightnessLevel = 0

    private var micVolume = 0

    companion object

    /**
     * Clears the track and artist names before recording the new source, so stale metadata from
     * the old input is not shown; the source is stored on every call, changed or not.
     */
    private fun PortableDevice.updateAudioSource() {
        if (isAudioSourceChanged()) {
            musicName = null
            artistName = null
        }
        lastAudioSource = audioSource
    }

    /**
     * The repository gets the raw page JSON and this class's tag, and its two results are
     * forwarded to the page with null as the third callback argument.
     */
    private suspend fun handleSetEQ(data: JsonObject?, callback: (String, String?, Any?) -> Unit, activity: DeviceControlHybridActivity) {
        val device = currentDevice()
        if (device == null) {
            Logger2.warn("PortableHybridViewModel") { handleSetEqMissingDeviceMessage() }
            callback("-1", null, null)
            return
        }
        customEqRepository?.setCustomEq(activity, device, "PortableHybridViewModel", data) { result, str ->
            callback(result, str, null)
        }
    }

    /**
     * A null JsonObject falls through to the final warning with a null json, and JSON without a
     * usable enabled field goes to the parse warning; both answer "-1".
     */
    private suspend fun handlePlaytimeBoost(data: JsonObject?, callback: (String, String?, Any?) -> Unit, activity: DeviceControlHybridActivity) {
        val json = data?.toString()
        if (json != null && !json.isBlank()) {
            // Null when parsing fails or when enabled is absent, and both cases lead to the parse
            // warning below.
            val passBack = JsonParser2.fromJson(json, PlaytimeBoostRequest::class.java)?.enabled
            if (passBack != null) {
                val device = currentDevice()
                if (device == null) {
                    Logger2.error("PortableHybridViewModel") { playtimeBoostDeviceNotFoundMessage(this) }
                    callback("-1", null, null)
                    return
                }
                // The repository path is taken only for a supported product whose bleAddress is
                // present but not a valid MAC; a null bleAddress makes the let yield null, the ==
                // true test fails, and the device is set directly.
                if (ProductCatalog.isSupportedDevice(device.bleAddress) && device.bleAddress?.let { !Tools.isValidMac(it) } == true) {
                    customEqRepository?.setPlaytimeBoost(passBack, activity, device, "PortableHybridViewModel")
                } else {
                    device.setPlaytimeBoost(device.transportType(), passBack)
                    Logger2.info("PortableHybridViewModel") { playtimeBoostMessage(passBack) }
                }
                return
            }
            Logger2.warn("PortableHybridViewModel") { playtimeBoostParseErrorMessage(json) }
            callback("-1", null, null)
            return
        }
        Logger2.warn("PortableHybridViewModel") { playtimeBoostJsonErrorMessage(json) }
        callback("-1", null, null)
    }

    /**
     * stereoPairSupported is compared with true, so null counts as unsupported.
     */
    private suspend fun handleEnterCreateASystem(activity: CommonHybridActivity, callback: (String, String?, Any?) -> Unit) {
        val device = currentDevice()
        if (device == null) {
            Logger2.error("PortableHybridViewModel") { handleEnterCreateASystemMessage(this) }
            callback("-1", null, null)
        } else {
            if (device.stereoPairSupported == true) {
                // The page learns whether the stereo pair screen actually started: "0" if it did,
                // "-1" if not.
                if (activity.startDeviceActivity(BTStereoPairActivity::class.java, device)) {
                    callback("0", null, null)
                } else {
                    callback("-1", null, null)
                }
            } else {
                // Unsupported devices still get "0", and the OTA dialog is shown after the page
                // has been answered.
                callback("0", null, null)
                showOtaDialog(activity)
            }
        }
    }

    /**
     * The preset, level and volume parts are each optional and independent; any part the request
     * lacks is skipped, and the page gets "0" once a device is found even if no command was sent.
     */
    private fun handleSetMicEffectInfo(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        val json = data?.toString()
        Logger2.debug("PortableHybridViewModel") { handleSetMicEffectInfoMessage(json) }
        if (json == null || json.isBlank()) {
            Logger2.warn("PortableHybridViewModel") { handleSetMicEffectInfoMissingJsonMessage() }
            callback("-1", null, null)
            return
        }
        val request = JsonParser2.fromJson(json, MicEffectRequest::class.java)
        if (request == null) {
            Logger2.warn("PortableHybridViewModel") { handleSetMicEffectInfoParseErrorMessage() }
            callback("-1", null, null)
            return
        }
        val device = currentDevice()
        if (device == null) {
            Logger2.error("PortableHybridViewModel") { handleSetMicEffectInfoMissingDeviceMessage(this) }
            callback("-1", null, null)
            return
        }
        val state = device.transportType()
        val activePreset = request.eqPresetActiveId
        if (activePreset != null) {
            // The id is read as hex with or without the 0x prefix: "0x0A" and "0A" both give 10,
            // "12" gives 18, and an id that is not hex gives null and sends no effect command.
            val index = activePreset.removePrefix("0x").toIntOrNull(16)
            if (index != null) {
                Logger2.debug("PortableHybridViewModel") { eqPresetMessage(activePreset, index) }
                device.sendCommand(state, SetGeneralMicEffectCommand(index))
            }
        }
        val effects = request.effects
        if (effects != null) {
            val bass = effects.bass?.value
            val treble = effects.treble?.value
            val echo = effects.echo?.value
            // A levels command goes out only if at least one level is present. Example: bass 5
            // with treble and echo absent, after an earlier send of (2, 3, 4), sends (5, 3, 4).
            if (bass != null || treble != null || echo != null) {
                // Levels the page leaves out keep the last values sent to the device.
                val finalBass = bass ?: this.bass
                val finalTreble = treble ?: pendingStatus
                val finalEcho = echo ?: brightnessLevel
                Logger2.debug("PortableHybridViewModel") { micEffectLevelsMessage(finalBass, finalTreble, finalEcho) }
                device.sendCommand(state, SetGeneralMicBassLevelCommand(finalBass, finalTreble, finalEcho))
                // Stored only after the send, so these fields always mirror the last combination
                // given to the device.
                this.bass = finalBass
                pendingStatus = finalTreble
                brightnessLevel = finalEcho
            }
        }
        val options = request.volume
        if (options != null) {
            val requestedVolume = options.value
            if (requestedVolume != null) {
                // Maps the page's 0-100 volume onto the device's 0-32 range.
                val scaledVolume = (requestedVolume * 32 / 100.0).roundToInt().coerceIn(0, 32)
                Logger2.debug("PortableHybridViewModel") { volumeMessage(requestedVolume, scaledVolume) }
                device.sendCommand(state, SetGeneralMicVolumeCommand(scaledVolume))
            }
        }
        callback("0", null, null)
    }

    /**
     * The device comes from the caller, not from currentDevice(). A null device is only logged,
     * and the callback is not called. Otherwise "0" is sent without checking the result of
     * startDeviceActivity.
     */
    private fun handleEnterFullPlayer(device: PortableDevice?, activity: CommonHybridActivity, callback: (String, String?, Any?) -> Unit) {
        if (device == null) {
            Logger2.error("PortableHybridViewModel") { handleEnterFullPlayerMessage(this) }
        } else {
            activity.startDeviceActivity(FullPlayerActivity::class.java, device)
            callback("0", null, null)
        }
    }

    /**
     * A null device does not stop this early; it only returns when a device exists and
     * OneCloudReporter.shouldReport declines code "513".
     */
    private fun reportPortableAnalytics() {
        val device = currentDevice()
        if (device != null && !OneCloudReporter.shouldReport(device, "513")) {
            return
        }
        viewModelScope.launch(AppDispatchers.main()) {
            // The device is read again inside the coroutine. A BLE connection goes straight to
            // upload. Otherwise the upload needs a classic connection and a bleAddress that is a
            // valid MAC; with no classic link the address is null and the report is dropped.
            if (currentDevice()?.isBleConnected != true) {
                val address = if (currentDevice()?.isClassicConnected == true) currentDevice()?.bleAddress else null
                if (address == null || !Tools.isValidMac(address)) {
                    Logger2.warn("PortableHybridViewModel") { reportPortableAnalyticsMessage(this@PortableHybridViewModel) }
                    return@launch
                }
            }
            // The connection checks run on the main dispatcher, and only the upload itself moves
            // to the io dispatcher.
            withContext(AppDispatchers.io()) {
                uploadPortableAnalytics()
            }
        }
    }

    private fun handleEnterOta(activity: DeviceControlHybridActivity, callback: (String, String?, Any?) -> Unit) {
        val ota = remoteUpdateModel
        if (ota == null) {
            Logger2.warn("PortableHybridViewModel") { handleEnterOtaMissingModelMessage() }
            callback("-1", null, null)
            return
        }
        val device = currentDevice()
        if (device == null) {
            Logger2.warn("PortableHybridViewModel") { handleEnterOtaMissingDeviceMessage() }
            callback("-1", null, null)
            return
        }
        PortableOtaActivity.start(activity, activityLauncher, device, ota)
        callback("0", null, null)
    }

    /**
     * Fire-and-forget: the coroutine runs on the main dispatcher in viewModelScope, so it is
     * cancelled with the view model, and shouldDelay is passed through unchanged.
     */
    private fun sendTuner3FeatureInfoNotify(shouldDelay: Boolean = false) {
        viewModelScope.launch(AppDispatchers.main()) {
            notifyTuner3FeatureInfo(shouldDelay)
        }
    }

    /**
     * A missing device is only logged and the page gets no callback; on success the product info
     * screen opens through activityLauncher so its result returns to the hosting activity.
     */
    private fun handleEnterProductInfo(activity: DeviceControlHybridActivity, callback: (String, String?, Any?) -> Unit) {
        val m = currentDevice()
        if (m == null) {
            Logger2.error("PortableHybridViewModel") { handleEnterProductInfoMissingDeviceMessage(this) }
        } else {
            Logger2.debug("PortableHybridViewModel") { handleEnterProductInfoMessage() }
            ProductInfoActivity.start(activity, m, activityLauncher)
            callback("0", null, null)
        }
    }

    private fun getPlayTimeBoostMessage(passBack: String?, enabled: Boolean): String =
        "getPlayTimeBoost() >>> passback: $passBack == $enabled"

    private fun handleProductSettingLog(): String = "handleProductSetting() >>> "

    private fun settingsResultMessage(result: Boolean): String = "enter settings result $result"

    /**
     * Builders that take the view model read its uuid when the log message is built.
     */
    private fun onCreateDeviceNotFoundMessage(model: PortableHybridViewModel): String =
        "onCreate() >>> cant find device instance by uuid[${model.uuid}]"

    private fun onCustomEventMessage(eventName: String?): String = "onCustomEvent() >>> eventName: $eventName"

    /**
     * The audio source is read from the device when the message is built, not when the decision to
     * show No Signal was made.
     */
    private fun toPlayInfoNoSignalMessage(device: PortableDevice, musicName: Any?): String {
        val source = device.audioSource
        return "toPlayInfo: audioSource:$source,musicName:$musicName , display it as No Signal"
    }

    private fun handleSetEqMissingDeviceMessage(): String = "handleSetEQ() >>> missing device"

    private fun playTimeBoostEventName(): String = "GET_PLAY_TIME_BOOST"

    private fun onResumeMessage(model: PortableHybridViewModel): String = "onResume() >>> UUID[${model.uuid}]"

    private fun handleEnterCreateASystemMessage(model: PortableHybridViewModel): String =
        "handleEnterCreateASystem() >>> cant find device instance by uuid[${model.uuid}]"

    private fun onResumeDeviceNotFoundMessage(model: PortableHybridViewModel): String =
        "onResume() >>> cant find device instance by UUID[${model.uuid}]"

    private fun handleSetMicEffectInfoMessage(json: String?): String = "handleSetMicEffectInfo() >>> \n$json"

    private fun handleEnterFullPlayerMessage(model: PortableHybridViewModel): String =
        "handleEnterFullPlayer() >>> cant find device instance by uuid[${model.uuid}]"

    private fun handleSetMicEffectInfoMissingJsonMessage(): String = "handleSetMicEffectInfo() >>> missing json content"

    private fun handleEnterOtaMissingModelMessage(): String = "handleEnterOTA() >>> missing remoteUpdateModel"

    private fun handleSetMicEffectInfoParseErrorMessage(): String =
        "handleSetMicEffectInfo() >>> fail to unmarshall as json bean"

    private fun handleSetMicEffectInfoMissingDeviceMessage(model: PortableHybridViewModel): String =
        "handleSetMicEffectInfo() >>> cant find device instance by uuid[${model.uuid}]"

    private fun handleEnterOtaMissingDeviceMessage(): String = "handleEnterOTA() >>> missing device"

    /**
     * Logs the raw preset id beside its parsed index, for example "0x0A" beside 10.
     */
    private fun eqPresetMessage(activePreset: String, effectIndex: Int): String =
        "handleSetMicEffectInfo() >>> eqPresetActiveId: $activePreset effectIndex: $effectIndex"

    private fun micEffectLevelsMessage(bass: Int, treble: Int, echo: Int): String =
        "handleSetMicEffectInfo() >>> bass: $bass treble: $treble echo: $echo"

    private fun playtimeBoostJsonErrorMessage(json: String?): String = "handlePlaytimeBoost() >>> cannot parse json:$json"

    private fun handleEnterProductInfoMissingDeviceMessage(model: PortableHybridViewModel): String =
        "handleEnterProductInfo() >>> cant find device instance by uuid[${model.uuid}]"

    /**
     * Logs the page value beside the device value, for example 50 beside 16.
     */
    private fun volumeMessage(requestedVolume: Int?, scaledVolume: Int): String =
        "handleSetMicEffectInfo() >>> volume(JS): $requestedVolume -> volume(device): $scaledVolume"

    private fun playtimeBoostParseErrorMessage(json: String?): String = "handlePlaytimeBoost() >>> cannot parse json:$json"

    private fun handleEnterProductInfoMessage(): String = "handleEnterProductInfo() >>> "

    /**
     * Looks up the device again when the message is built; if none is found, the name is printed
     * as "null".
     */
    private fun reportPortableAnalyticsMessage(model: PortableHybridViewModel): String =
        "reportPortableAnalytics() >>> fail to generate ble connection with [${model.currentDevice()?.deviceName}]"
}
