/*
 * A ViewModel behind a hybrid device-control screen for one portable device identified by
 * deviceUuid. Its handlers look up the current device, do a request or show a dialog, and answer
 * through a three-argument callback whose first argument is "0" on success or "-1" on failure. It
 * keeps each dialog it creates so that showing a new one can dismiss the previous one.
 * syncGetRemoteUpdateModel fetches the OTA configuration and caches it in remoteUpdateModel, which
 * the OTA dialog's upgrade action later reads, so that fetch must finish before the upgrade can
 * start. Two helpers map radio types and audio sources to integer pins.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.waitPortableReady
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.util.Tools
import com.quavorio.displayName
import com.quavorio.log.Logger2
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.ota.PortableOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.portable.PortableOtaActivity
import com.quavorio.portable.FeatureDialog
import com.quavorio.portable.FeedbackDialog
import com.quavorio.portable.PortableDialog
import com.quavorio.portable.PortableSessionState
import com.quavorio.portable.PortableSettingsDialog
import com.quavorio.portable.StereoStandaloneDialog
import com.quavorio.portable.radio.PortableRadioActivity
import com.quavorio.productIndex
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.repository.PortableCustomEQRepository
import com.quavorio.thread.AppDispatchers
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.quavorio.connect.session.ProtocolSession
import com.quavorio.bar.app.R.string as StringRes
import java.lang.ref.WeakReference

/**
 * The activity is held through a WeakReference so that this ViewModel, which can outlive it, does
 * not keep a destroyed activity in memory.
 */
class PortableHybridViewModel(
    private val activityRef: WeakReference<DeviceControlHybridActivity>,
    private val deviceUuid: String,
    private val activityLauncher: ActivityResultLauncher<Intent>,
) : ViewModel(),
    IHybridViewModel<
        ProtocolSession,
        Any,
        V2BTDevice,
        GeneralRole,
        GeneralRole,
        V2BTDevice,
        DiscoverDevice,
    > {

    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null
    private var featureDialog: FeatureDialog? = null
    /**
     * The OTA session-state dialog, the only dialog that onCleared dismisses.
     */
    private var dialog: PortableSessionState? = null
    private var feedbackDialog: FeedbackDialog? = null
    private var portableDialog: PortableDialog? = null
    private var standaloneDialog: StereoStandaloneDialog? = null
    private var settingsDialog: PortableSettingsDialog? = null
    private var pendingCallback: Function3<String, String?, Any?, Unit>? = null
    private var customEqRepository: PortableCustomEQRepository? = PortableCustomEQRepository()
    private var mode: Int = 0

    /**
     * Dismisses any earlier OTA dialog first so only one is showing, then stores the new one after
     * show so the listener and onCleared can dismiss it.
     */
    private fun showOtaDialog(activity: CommonHybridActivity) {
        dialog?.dismiss()
        val state = PortableSessionState(activity, object : PortableSessionState.Listener {
            override fun startFunction() {
                dialog?.dismiss()
            }

            // Needs both a current device and a cached remoteUpdateModel; if either is null it
            // only logs and no OTA screen opens.
            override fun startInternetUpgrade() {
                currentDevice()?.let { device ->
                    remoteUpdateModel?.let { model ->
                        PortableOtaActivity.start(activity, activityLauncher, device, model)
                    } ?: run {
                        Logger2.error(TAG) { "OTA remote config null cannot enter OTA" }
                    }
                } ?: run {
                    Logger2.error(TAG) { "device null cannot enter OTA" }
                }
            }
        })
        state.show()
        dialog = state
    }

    /**
     * Dismisses the OTA dialog before the ViewModel goes away so it does not stay attached to the
     * activity window.
     */
    override fun onCleared() {
        dialog?.dismiss()
        dialog = null
        super.onCleared()
    }

    /**
     * Answers "-1" at once when no device is found; otherwise the result arrives through the
     * repository's callback, not through the return of this function.
     */
    private suspend fun handleGetEQ(activity: DeviceControlHybridActivity, callback: Function3<String, String?, Any?, Unit>) {
        val ref = currentDevice()
        if (ref == null) {
            Logger2.warn(TAG) { "handleGetEQ() >>> missing device" }
            callback("-1", null, null)
            return
        }
        val device = ref
        val pid = device.pid()
        // Tuner3 devices get a 900 ms pause before the EQ request; other pids, or a null pid, go
        // straight on.
        if (pid != null && Tools.isTuner3(pid)) {
            delay(900)
        }
        Logger2.info(TAG) { "get EQ called" }
        // If customEqRepository is null this call is skipped and the callback is never invoked.
        customEqRepository?.getEQ(activity, device, TAG) { info ->
            Logger2.info(TAG) { "handleGetEQ() >>> info:$info" }
            if (info == null) {
                callback("-1", null, null)
            } else {
                // The EQ info is serialized to a JSON string and parsed into a JSONObject, so the
                // web side receives an object rather than a string.
                val json = JsonParser2.toJson(info)
                Logger2.debug(TAG) { "handleGetEQ() >>> json:$json" }
                callback("0", null, JSONObject(json))
            }
        }
        finishEqRequest()
    }

    /**
     * The title is the device's display name followed by " Stereo", for example "Boom Stereo". "0"
     * is reported once the dialog is shown.
     */
    private fun showStereoStandalonePopup(activity: DeviceControlHybridActivity, callback: Function3<String, String?, Any?, Unit>) {
        if (currentDevice() == null) {
            Logger2.error(TAG) { "showStereoStandalonePopup() >>> cant find device instance by uuid[$deviceUuid]" }
            callback("-1", null, null)
            return
        }
        val portableDevice = currentDevice()
        if (portableDevice != null) {
            standaloneDialog?.dismiss()
            val dialogTitle = activity.getString(StringRes.stereo_standalone_title, currentDevice()?.displayName() + " Stereo")
            val dialog = StereoStandaloneDialog(activity, portableDevice, dialogTitle)
            dialog.show()
            standaloneDialog = dialog
        }
        callback("0", null, null)
    }

    private fun handleTuner3Feature(activity: DeviceControlHybridActivity, data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        val portableDevice = currentDevice()
        if (portableDevice == null) {
            Logger2.error(TAG) { "handleTuner3Feature() >>> cant find device instance by uuid[$deviceUuid]" }
            callback("-1", null, null)
            return
        }
        val pid = portableDevice.pid()
        // Any device whose pid is missing or is not Tuner3 is refused with "-1" and a reason
        // string.
        if (pid == null || !Tools.isTuner3(pid)) {
            Logger2.info(TAG) { "handlerGetTuner3ScreenDisplay >>> device is not tuner3, pid=${portableDevice.pid()}" }
            callback("-1", "device is not tuner3", null)
            return
        }

        Logger2.info(TAG) { "handleTuner3Feature data = $data" }
        val event = data?.get("event")?.asString

        // Only the "radio" event opens a screen. Other or missing events still answer "0" without
        // doing anything.
        when (event) {
            "radio" -> {
                PortableRadioActivity.start(activity, activityLauncher, portableDevice)
            }
        }
        callback("0", null, null)
    }

    private suspend fun syncGetRemoteUpdateModel(
        pid: String,
        activity: DeviceControlHybridActivity,
    ): CompletableDeferred<RemoteUpdateModel?> {
        // The deferred is completed with null when the device is missing, not ready or reports no
        // target firmware. Otherwise it is completed only from the fetch callback, so awaiting it
        // suspends until that callback runs.
        val deffer = CompletableDeferred<RemoteUpdateModel?>()
        // The device lookup, the readiness wait and the cache write run on the IO dispatcher,
        // keeping waitPortableReady off the calling thread.
        withContext(AppDispatchers.io()) {
            val device = currentDevice()
            if (device == null) {
                Logger2.warn(TAG) { "syncGetRemoteUpdateModel() >>> missing device by uuid[$deviceUuid]" }
                deffer.complete(null)
                return@withContext
            }
            Logger2.info(TAG) { "syncGetRemoteUpdateModel() >>> sync get primary device[${device.deviceName()}] fw." }
            // If the device does not become ready, the deferred is completed with null and no
            // fetch is made.
            if (!device.waitPortableReady(productIndex = device.productIndex())) {
                Logger2.info(TAG) { "syncGetRemoteUpdateModel() >>> sync get primary device[${device.deviceName()}] fw failed." }
                deffer.complete(null)
                return@withContext
            }
            val targetFw = device.targetFirmwareVersion()
            // The local cache is updated with the target firmware version before any fetch starts.
            with(LocalCacheAdapter) {
                device.updateDeviceCache(firmwareVersion = device.targetFirmwareVersion())
            }
            targetFw?.let { fw ->
                Logger2.info(TAG) { "syncGetRemoteUpdateModel() >>> targetFw[$fw]" }
                PortableOtaFetchTask(pid, "2.6.11", fw) { model ->
                    Logger2.info(TAG) { "syncGetRemoteUpdateModel() >>> result: $model" }
                    // The model is cached before the deferred is completed, so a caller resuming
                    // from await already finds it in remoteUpdateModel.
                    remoteUpdateModel = model
                    deffer.complete(model)
                }.fetch(activity)
            }
            if (targetFw == null) {
                deffer.complete(null)
            }
        }
        return deffer
    }

    /**
     * Null and any type other than TUNER or RADIO fall back to 7, the same value as TUNER.
     */
    private fun PortableRadioInfo.Type?.toPin(): Int {
        return when (this) {
            PortableRadioInfo.Type.TUNER -> 7
            PortableRadioInfo.Type.RADIO -> 8
            else -> 7
        }
    }

    /**
     * A wired party connection overrides the audio source, so BLUETOOTH with PARTY_CONNECT_WIRED
     * gives 11 rather than 6. FM and DAB give 7 and 8, matching toPin for TUNER and RADIO, and a
     * null or unlisted source gives 0.
     */
    private fun sourcePin(audioSource: PortableAudioSource?, partyConnectStatus: PartyConnectStatus?): Int {
        if (partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED) {
            return 11
        }
        return when (audioSource) {
            PortableAudioSource.BLUETOOTH -> 6
            PortableAudioSource.AUX -> 2
            PortableAudioSource.USB -> 3
            PortableAudioSource.FM -> 7
            PortableAudioSource.DAB -> 8
            else -> 0
        }
    }

    companion object {
        private const val TAG = "PortableHybridViewModel"
    }
}
