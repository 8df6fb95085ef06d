/*
 * Answers requests from a hybrid web page about the portable device returned by currentDevice().
 * Each handler reports back through a callback of (code, message, payload), where "0" means
 * success and "-1" means failure or no device. Play info follows one path: toPlayInfo picks the
 * radio or music builder, and handleGetPlayInfo hands the result to notifyPlayInfo.
 * handleGetTuner3Feature runs a fixed series of timed device requests and sends back whatever it
 * managed to gather. State shared between calls is limited to the dialog shown by handleUnGroup,
 * which onCleared dismisses, and the audioSource baseline that handleIsAudioSourceChanged checks.
 */
package com.quavorio.webview.models

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.portable.gatt.mic.ReqGeneralMicInfoCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.getPortableRadioInfoWithTimeout
import com.quavorio.connect.getPresetRadioListWithTimeout
import com.quavorio.connect.getRadioSettingsWithTimeout
import com.quavorio.connect.syncGetLcdDisplayWithTimeout
import com.quavorio.deviceIndex
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.multichannel.MultiChannelDialog
import com.quavorio.music.EnumInputSource
import com.quavorio.music.MusicApp
import com.quavorio.music.player.toEnumInputSource
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.portable.FeedbackDialog
import com.quavorio.portable.PortableDialog
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsGetTuner3FeatureInfo
import com.quavorio.webview.PlayInfoState
import com.quavorio.webview.Radio
import com.quavorio.webview.ScreenDisplay
import com.galsaza.app.ZentaliaApplication
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.quavorio.util.JsonParser2.toJson as encodeJson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.quavorio.connect.session.ProtocolSession
import java.lang.ref.WeakReference

/**
 * The activity is held through a WeakReference, so this view model alone does not keep it from
 * being garbage-collected.
 */
class PortableHybridViewModel(
    private val activityRef: WeakReference<DeviceControlHybridActivity>,
    private val deviceUuid: String,
    private val activityLauncher: ActivityResultLauncher<Intent>
) : ViewModel(), IHybridViewModel<
        ProtocolSession,
        Any,
        V2BTDevice,
        GeneralRole,
        GeneralRole,
        V2BTDevice,
        DiscoverDevice> {
    /**
     * Baseline for handleIsAudioSourceChanged; while it is null, no change is ever reported.
     */
    private var audioSource: PortableAudioSource? = null
    /**
     * Holds the dialog last shown by handleUnGroup so that onCleared can dismiss it.
     */
    private var currentDialog: Dialog? = null

    /**
     * Volatile so a write made on one thread is seen by the coroutine in handleGetOtaStatus that
     * reads it.
     */
    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null
    private var portableConnector: FeedbackDialog? = null
    private var portableDialog: PortableDialog? = null
    private var pendingCallback: ((String, String?, Any?) -> Unit)? = null
    private val deviceInfoHolder: DeviceManager = DeviceManager
    private var bass: Int = 2
    private var brightnessLevel = 50

    companion object

    /**
     * The dialog is dismissed and dropped before super.onCleared(), so it is not left showing
     * after the view model ends.
     */
    override fun onCleared() {
        currentDialog?.dismiss()
        currentDialog = null
        super.onCleared()
    }

    /**
     * Reports "0" as soon as the dialog is shown, without waiting for anything done inside it; a
     * missing device gives "-1" and shows no dialog.
     */
    private fun handleUnGroup(activity: DeviceControlHybridActivity, callback: (String, String?, Any?) -> Unit) {
        val device = currentDevice()
        if (device == null) {
            Logger.v("PortableHybridViewModel") { "handleUnGroup() >>> device is null" }
            callback("-1", null, null)
            return
        }
        val dialog: Dialog = MultiChannelDialog(device, activity)
        dialog.show()
        currentDialog = dialog
        callback("0", null, null)
    }

    private fun DiscoverDevice.toMusicPlayInfo(): PlayInfoState {
        // updatePlayState() is called before any playback field below is read.
        updatePlayState()
        val inputSource = toEnumInputSource(portableAudioSource, partyConnectStatus)
        val musicName = MusicApp.getMusicName(musicTitle, inputSource)
        val artist = musicArtist
        var inputName: String? = null
        val artistName = MusicApp.getArtistName(artist, null, inputSource)
        // Only the OPTICAL source gets an input label; for every other source inputName stays
        // null.
        if (inputSource == EnumInputSource.OPTICAL) {
            val context = ZentaliaApplication.me
            inputName = getInputSourceLabel(context, EnumInputSource.getIndex(inputSource))
        }
        Logger.d("PortableHybridViewModel") {
            "toPlayInfo: audioSource:" + portableAudioSource + ",partyConnectStatus:" + partyConnectStatus
        }
        Logger.d("PortableHybridViewModel") {
            "toPlayInfo: inputSource:" + inputSource + ",musicName:" + musicName + ",artistName:" + artistName
        }
        // Tuner3 devices in Bluetooth mode then have their play state replaced by the USB source
        // value.
        var playState = portableAudioSource.toPlayState(isPlaying, partyConnectStatus)
        if (portableAudioSource == PortableAudioSource.BLUETOOTH) {
            val pid = pid
            // Tuner3 devices in Bluetooth mode are reported with the USB value
            if (pid != null && Tools.isTuner3(pid)) {
                playState = PortableAudioSource.USB.value
            }
        }
        val sourceType = toJsSourceType(portableAudioSource, partyConnectStatus)
        // Positions are converted with MusicApp.toSeconds and then cut to whole numbers by
        // toInt().
        val currentTime = MusicApp.toSeconds(currentPosition).toInt()
        val totalTime = MusicApp.toSeconds(totalDuration).toInt()
        val volume = volume
        // subSourceType is always 0 on the music path.
        return PlayInfoState(
            sourceType, 0, inputName, playState, musicName, artistName, currentTime, totalTime, volume
        )
    }

    private fun handleGetMicEffectInfo(callback: (String, String?, Any?) -> Unit) {
        val device = currentDevice()
        if (device == null) {
            Logger.v("PortableHybridViewModel") { "handleGetMicEffectInfo() >>> device is null" }
            callback("-1", null, null)
            return
        }
        // micInfo is read right after the request is sent, without waiting for a reply, so the
        // payload is whatever the device object holds at that moment.
        device.sendCommand(device.deviceIndex, ReqGeneralMicInfoCommand())
        val info = toMicEffectInfo(device.micInfo)
        callback("0", null, Tools.toJsonString(info))
    }

    private fun handleIsAudioSourceChanged(): Boolean {
        // A set baseline with no current device also counts as a change, because null differs from
        // the baseline.
        if (audioSource != null && currentDevice()?.portableAudioSource != audioSource) {
            return true
        }
        return false
    }

    /**
     * Reports "0" when a remoteUpdateModel exists and "-1" otherwise; the callback runs inside
     * viewModelScope, so it is skipped once that scope is cancelled.
     */
    private fun handleGetOtaStatus(activity: DeviceControlHybridActivity, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            viewModelScope.launch {
                callback(if (remoteUpdateModel != null) "0" else "-1", null, null)
            }
        }
    }

    private fun DiscoverDevice.toPlayInfo(): PlayInfoState {
        if (isRadioMode()) {
            return toRadioPlayInfo()
        }
        return toMusicPlayInfo()
    }

    private suspend fun handleGetPlayInfo() {
        Logger.v("PortableHybridViewModel") { "handleGetPlayInfo() called" }
        // Waits 300 ms before reading the device; with no device, notifyPlayInfo receives null.
        delay(300L)
        notifyPlayInfo(currentDevice()?.toPlayInfo())
    }

    /**
     * Radio play info carries no position data: both times are 0, and playState is 1 while playing
     * and 2 otherwise.
     */
    private fun DiscoverDevice.toRadioPlayInfo(): PlayInfoState {
        val zero = 0
        return PlayInfoState(
            sourceType = MusicApp.getRadioType(this).toJsValue(),
            subSourceType = zero,
            playState = if (isRadioPlaying()) 1 else 2,
            musicName = radioMusicName(),
            artistName = radioArtistName(),
            currentTime = zero,
            totalTime = zero,
            volume = volume
        )
    }

    /**
     * Maps a 0–100 page value onto three anchors: above 66 gives MAX, 34–66 gives MID, and
     * anything lower, negatives included, gives OFF. For example, 50 gives MID and 33 gives OFF.
     */
    private fun toDeviceBrightness(jsValue: Int): Int {
        if (jsValue > 66) {
            return EnumTuner3BrightnessAnchor.MAX.deviceValue
        }
        if (jsValue > 33) {
            return EnumTuner3BrightnessAnchor.MID.deviceValue
        }
        return EnumTuner3BrightnessAnchor.OFF.deviceValue
    }

    /**
     * A wired party connection gives 3 whatever the source. Otherwise null or NONE gives 0, AUX
     * gives 3, and any other source gives 1 when playing or 2 when paused; for example, BLUETOOTH
     * while playing gives 1.
     */
    private fun PortableAudioSource?.toPlayState(isPlaying: Boolean, playConnectStatus: PartyConnectStatus?): Int {
        if (playConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED) {
            return 3
        }
        return when (this) {
            null -> 0
            PortableAudioSource.AUX -> 3
            PortableAudioSource.NONE -> 0
            else -> if (isPlaying) 1 else 2
        }
    }

    private suspend fun handleGetTuner3Feature(
        activity: Activity,
        data: JsonObject,
        callback: (String, String?, Any?) -> Unit
    ) {
        val device = currentDevice()
        if (device == null) {
            Logger.i("PortableHybridViewModel") { "handleGetTuner3Feature() >>> device is null" }
            callback("-1", "device is null", null)
            return
        }
        val pid = device.pid
        // A device without a pid is treated the same as a non-Tuner3 device.
        if (pid == null || !Tools.isTuner3(pid)) {
            Logger.i("PortableHybridViewModel") { "handleGetTuner3Feature() >>> device is not tuner3: ${device.pid}" }
            callback("-1", "device is not tuner3", null)
            return
        }
        val info = JsGetTuner3FeatureInfo()
        prepareTuner3Feature()
        try {
            // Radio info is fetched first, because the preset request type depends on
            // currentRadioType; any value other than FMRadio, null included, selects DAB presets.
            device.getPortableRadioInfoWithTimeout(device.deviceIndex, "PortableHybridViewModel")
            val requestType = if (device.portableRadioInfo?.currentRadioType == PortableRadioInfo.Type.FMRadio) {
                PortableRadioInfo.RequestType.FMPreset
            } else {
                PortableRadioInfo.RequestType.DABPreset
            }
            device.getPresetRadioListWithTimeout(device.deviceIndex, "PortableHybridViewModel", requestType)?.presetStationList?.let { stations ->
                // A preset is selected when it is the current station and that station is playing.
                val current = device.portableRadioInfo?.currentStation
                // A station with a null stationIndex is sent as index 0.
                info.radios = stations.map { Radio(it.stationIndex ?: 0, it.stationIndex == current?.stationIndex && current?.state == PortableRadioInfo.State.Playing) }
            }
            // The result of this call is not used here.
            device.getRadioSettingsWithTimeout(device.deviceIndex, "PortableHybridViewModel")
            // The display answer is the device brightness in hex; values off the anchors give 0.
            device.syncGetLcdDisplayWithTimeout(device.deviceIndex, "PortableHybridViewModel")?.let {
                // The answer is parsed as hex, so "1F" becomes 31; text that is not hex throws,
                // and the catch below handles it.
                info.screenDisplay = ScreenDisplay(EnumTuner3BrightnessAnchor.fromDeviceValue(it.toInt(16))?.jsValue ?: 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Success needs only one of the two fields; if both are missing the code is "-1", yet the
        // encoded info is still sent as the payload.
        val code = if (info.screenDisplay != null || info.radios != null) "0" else "-1"
        val json = encodeJson(info)
        callback(code, null, JSONObject(json))
        Logger.i("PortableHybridViewModel") { "handleGetTuner3Feature() >>> passback: $json" }
    }

    /**
     * Only logs the link and starts the guide screen with the given URL and title.
     */
    private fun openQuickStartGuide(activity: CommonHybridActivity, linkUrl: String, title: String) {
        Logger.i("PortableHybridViewModel") { "openQuickStartGuide() >>> linkUrl: $linkUrl" }
        QuickStartGuideWebActivity.start(activity, linkUrl, title)
    }
}
