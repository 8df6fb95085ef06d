/*
 * Connects one portable speaker, found by uuid, to the hybrid web page in the activity. The
 * deviceListener object receives device events and mostly re-posts each one onto the main
 * dispatcher inside viewModelScope. There, a notify method reads the device again, builds a
 * payload with DeviceInfoBuilder or JsGetTuner3FeatureInfo, and passes it to updateDeviceInfo,
 * updateDeviceRoleInfo or onTunerFeatureInfo. Connection changes go first to the registered GATT
 * or BR/EDR session listener and then refresh the page's device info. The activity is held weakly,
 * so this view model does not keep it alive.
 */
package com.quavorio.webview.models

import android.app.Dialog
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.listener.DeviceEventListener
import com.quavorio.connect.session.PortableBusinessSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.ConnectionHelper
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.control.PortableStereoSwitchChannelDialog
import com.quavorio.discover.BLEScanner
import com.quavorio.discover.DeviceListener
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.music.MusicApp
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.portable.FeatureDialog
import com.quavorio.portable.FeedbackDialog
import com.quavorio.portable.PortableDialog
import com.quavorio.portable.PortableSessionState
import com.quavorio.portable.PortableSettingsDialog
import com.quavorio.portable.StereoStandaloneDialog
import com.quavorio.radio.LoadingDialog
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.EnumDeviceInfoStatus
import com.quavorio.webview.JsGetTuner3FeatureInfo
import com.quavorio.webview.Radio
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.repository.PortableCustomEQRepository
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements the hybrid view model contract for portable devices. The seven type arguments fix the
 * session, device and role types that the interface's members use.
 */
class PortableHybridViewModel(
    private val weakActivity: WeakReference<DeviceControlHybridActivity>,
    private val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>?
) : ViewModel(),
    IHybridViewModel<PortableBusinessSession, DefaultSppBusinessSession, PortableBTDevice, GeneralRole, GeneralRole, PortableBTDevice, DiscoverDevice> {

    private var dialog: PortableSessionState? = null
    private var hybridCallback: WebViewBridge? = null
    private var brEdrSessionCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    /**
     * Property initializers run in declaration order, so getDeviceInfo() runs during construction,
     * before deviceListener and the fields below it are set.
     */
    private val deviceInfoHolder: DeviceListener = getDeviceInfo()

    private var bass = 6
    private var audioSource: PortableAudioSource? = null
    private var brightnessLevel = 6
    private var micVolume = 6

    private var launchedJob: Job? = null

    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null
    private var pairingDialog: PortableSettingsDialog? = null
    private var portableDialog: PortableDialog? = null
    private var featureDialog: FeatureDialog? = null
    private var standaloneDialog: StereoStandaloneDialog? = null
    private var portableConnector: FeedbackDialog? = null
    private var currentDialog: Dialog? = null

    private var connectionStatusCallback: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    private var pendingCallback: ((String, String, Any) -> Unit)? = null
    private var stereoSwitchDialog: PortableStereoSwitchChannelDialog? = null

    private var loadingDialog: LoadingDialog? = null

    private var customEqRepository = PortableCustomEQRepository()

    private var pendingStatus = -1

    /**
     * Most handlers launch their work on AppDispatchers.main() in viewModelScope. That work runs
     * on the main dispatcher and is cancelled when the view model is cleared.
     * onReportFinalAnalytics, onRadioInfoUpdated and the Tuner3 check in
     * onAudioSourceStatusUpdated run on the calling thread.
     */
    private val deviceListener = object : DeviceEventListener {
        override fun onDeviceAnalyticsUpdated() {
            viewModelScope.launch(AppDispatchers.main()) {
                notifyDeviceAnalytics()
            }
        }

        override fun onAudioSourceStatusUpdated() {
            val device = getDevice()
            // A missing device or any source other than FM or DAB only refreshes device info. The
            // FM/DAB path never refreshes device info here.
            if (device == null ||
                (device.audioSource != PortableAudioSource.FM_AUDIO && device.audioSource != PortableAudioSource.DAB_AUDIO)
            ) {
                viewModelScope.launch(AppDispatchers.main()) {
                    notifyDeviceInfo()
                }
                return
            }
            val pid = device.pid
            // The navigation check applies only to Tuner3 pids; FM/DAB on other pids does nothing.
            // Example: channel STEREO_LEFT, a valid group id and Bluetooth not connected gives a
            // launch of navigateToHomePage. The same case with Bluetooth connected does nothing.
            if (pid != null && Tools.isTuner3(pid)) {
                val channel = device.audioChannel
                val isLeftOrRight = channel == AudioChannel.STEREO_LEFT || channel == AudioChannel.STEREO_RIGHT
                val hasValidGroupId = Tools.isValidGroupId(device.groupId)
                val isBtConnected = device.isBtConnected
                val isBtNotConnected = !isBtConnected

                Logger2.i("PortableHybridViewModel") {
                    "onAudioSourceStatusUpdated() >>> " +
                            "Tuner3 FM/DAB channel[$channel] isLeftOrRight[$isLeftOrRight] groupID[${device.groupId}] hasValidGroupId[$hasValidGroupId] isBtNotConnected[$isBtNotConnected]"
                }
                if (!isBtConnected && isLeftOrRight && hasValidGroupId) {
                    Logger2.d("PortableHybridViewModel") {
                        "onAudioSourceStatusUpdated() >>> Tuner3 stereo-radio not BT-connected, navigate to HomePagesActivity"
                    }
                    viewModelScope.launch(AppDispatchers.main()) {
                        navigateToHomePage()
                    }
                }
            }
        }

        // Called directly, with no coroutine or dispatcher switch.
        override fun onReportFinalAnalytics() {
            reportFinalAnalyticsReport()
        }

        override fun onBatteryStatusUpdated() {
            viewModelScope.launch(AppDispatchers.main()) {
                notifyBatteryInfo()
            }
        }

        override fun onMicStatusUpdated() {
            viewModelScope.launch(AppDispatchers.main()) {
                notifyMicStatus()
            }
        }

        override fun onEasySingMicInfoUpdated() {
            viewModelScope.launch(AppDispatchers.main()) {
                notifyEasySingMicInfo()
            }
        }

        override fun onRadioInfoUpdated(radioInfo: PortableRadioInfo?, functionality: PortableRadioInfo.Command?) {
            Logger2.d("PortableHybridViewModel") {
                "notifyTuner3Feature >>> device audioSource ${getDevice()?.audioSource}"
            }
            Logger2.d("PortableHybridViewModel") {
                "notifyTuner3Feature >>> radioInfo $radioInfo"
            }
            // LastStation is checked first. A LastStation response that also carries
            // FunctionalitySwitchRadioType returns without setting shouldDelay.
            if (radioInfo?.requestType == PortableRadioInfo.RequestType.LastStation) {
                Logger2.d("PortableHybridViewModel") {
                    "notifyTuner3Feature >>> Do not update JS as it is lastStation/FunctionalitySwitchRadioType response"
                }
                return
            } else if (functionality == PortableRadioInfo.Command.FunctionalitySwitchRadioType) {
                Logger2.d("PortableHybridViewModel") {
                    "notifyTuner3Feature >>> Add delay as it is FunctionalitySwitchRadioType response"
                }
                shouldDelay = true
                return
            }
            notifyTuner3Feature()
        }

        override fun onAdvanceEQUpdate() {
            viewModelScope.launch(AppDispatchers.main()) {
                notifyAdvanceEQ()
            }
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            val pid = session.device.pid
            // Only a Tuner3 session that reports a disconnected status has its scanner entry reset
            // by pid. All other sessions skip straight to forwarding.
            if (pid != null && Tools.isTuner3(pid) &&
                ConnectionHelper.isDisconnected(status)
            ) {
                session.device.pid?.let {
                    BLEScanner.resetDevice(it)
                }
                Logger2.i("PortableHybridViewModel") {
                    "onGattStatusChanged() >>> Tuner3 device gatt status changed: $status"
                }
            }
            // The registered GATT listener sees the status before the page refresh is queued. If
            // no listener is set, the call is skipped.
            getGattSessionListener()?.invoke(status, session)
            viewModelScope.launch(AppDispatchers.main()) {
                notifyDeviceInfo()
            }
        }

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
            // The same forward-then-refresh order as the GATT case, but with no Tuner3 scanner
            // reset.
            getBrEdrSessionListener()?.invoke(status, session)
            viewModelScope.launch(AppDispatchers.main()) {
                notifyDeviceInfo()
            }
        }

        override fun onScreenDisplayReceived() {
            Logger2.d("PortableHybridViewModel") { "onScreenDisplayReceived() >>> screen display data received" }
            viewModelScope.launch(AppDispatchers.main()) {
                handleGetTuner3ScreenDisplay()
            }
        }

        override fun onRoleChanged() {
            viewModelScope.launch(AppDispatchers.main()) {
                notifyDeviceRoleInfo()
            }
        }

        override fun onMicCountChanged(micCount: Int) {
            viewModelScope.launch(AppDispatchers.main()) {
                notifyMicCount(micCount)
            }
        }

        override fun onAuracastGroupInfoUpdated() {
            viewModelScope.launch(AppDispatchers.main()) {
                notifyAuracastGroupInfo()
            }
        }
    }

    private val tag = "PortableHybridViewModel"

    /**
     * The device check guards both calls. When the device is present, general device info is sent
     * before the battery status.
     */
    private fun notifyBatteryInfo() {
        if (getDevice() == null) {
            Logger2.e("PortableHybridViewModel") {
                "notifyBatteryInfo() >>> cant find device instance by uuid[$uuid]"
            }
            return
        }
        notifyDeviceInfo()
        notifyBatteryStatus()
    }

    /**
     * Builds the Tuner3 payload from the audio source and the preset stations. If
     * presetStationList is null, info.radios is left at whatever JsGetTuner3FeatureInfo sets by
     * default.
     */
    private fun handleGetTuner3FeatureNotify() {
        val device = getDevice()
        if (device == null) {
            Logger2.e("PortableHybridViewModel") {
                "handleGetTuner3FeatureNotify() >>> cant find device instance by uuid[$uuid]"
            }
            return
        }
        val info = JsGetTuner3FeatureInfo()
        info.audioSource = device.audioSource?.value
        device.radioInfo?.presetStationList?.let { presetStationList ->
            Logger2.i("PortableHybridViewModel") {
                "handleGetTuner3FeatureNotify() >>> uuid[$uuid] presetStations:$presetStationList"
            }
            val list = ArrayList<Radio>()
            for (station in presetStationList) {
                // Only stations of the device's current radio type are reported
                if (station.radioType?.code == MusicApp.getRadioType(device)?.code) {
                    // A station counts as playing only when its index matches the current station
                    // and that station's state is Playing. Example: presets 1, 2, 3 with current
                    // station 2 in Playing give Radio(1,false), Radio(2,true), Radio(3,false). If
                    // the current station is not Playing, all three are false.
                    val isPlaying = station.stationIndex == device.radioInfo?.currentStation?.stationIndex &&
                            device.radioInfo?.currentStation?.state == PortableRadioInfo.State.Playing
                    // A null stationIndex is sent as 0. A null index can also match a null current
                    // index in the check above.
                    list.add(Radio(station.stationIndex ?: 0, isPlaying))
                }
            }
            info.radios = list
        }
        Logger2.i("PortableHybridViewModel") {
            "handleGetTuner3FeatureNotify() >>> uuid[$uuid] notifyTuner3Feature:$info"
        }
        onTunerFeatureInfo(info)
    }

    /**
     * Device info is built with the BLE_CONNECTED status value, whatever the actual connection
     * status is. Callers rely on this to reflect the latest device fields after any event.
     */
    private fun notifyDeviceInfo() {
        val device = getDevice()
        if (device == null) {
            Logger2.e("PortableHybridViewModel") {
                "notifyDeviceInfo() >>> cant find device instance by uuid[$uuid]"
            }
            return
        }
        updateDeviceInfo(DeviceInfoBuilder.buildDeviceInfo(device, EnumDeviceInfoStatus.BLE_CONNECTED.value))
    }

    /**
     * Re-reads the device by uuid on each call, so a role change that arrives after the device is
     * gone is logged and dropped.
     */
    private fun notifyDeviceRoleInfo() {
        val device = getDevice()
        if (device == null) {
            Logger2.e("PortableHybridViewModel") {
                "notifyDeviceRoleInfo() >>> cant find device instance by uuid[$uuid]"
            }
            return
        }
        Logger2.i("PortableHybridViewModel") {
            "notifyDeviceRoleInfo() >>> pid[${device.pid}]"
        }
        updateDeviceRoleInfo(DeviceInfoBuilder.buildDeviceRoleInfo(device))
    }

    companion object {
        private val HEX_CODE_LIST = listOf("0x01", "0x02", "0x03", "0x04", "0x05", "0x06", "0x07")
    }
}
