package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.isHorizonCategory
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.webview.Alarm
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import com.quavorio.webview.Radio
import com.quavorio.webview.repository.CustomEQRepository
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.SeekBarDebouncer
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Abstract view model for party box hybrid pages. The device listener relays connection,
// device, radio, alarm and microphone events into the view model's coroutine scope.
abstract class AbsPBProtocolHybridViewModel(
    private val weakActivity: WeakReference<DeviceControlHybridActivity>,
    protected val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>?
) : ViewModel(), IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    // Connection status listeners
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null

    // Repositories
    private var customEQRepository = CustomEQRepository()
    private var hkStudioRepository = HKStudioRepository()

    // Debounces seek bar events with a 1s timeout
    @JvmField
    protected val seekBarDebouncer = SeekBarDebouncer(1000L, viewModelScope)

    /**
     * Overrides no callback, so every event falls through to the interface defaults.
     */
    private val subDeviceListener: IPartyBoxDeviceListener = object : IPartyBoxDeviceListener {}

    // Device listener for both Gatt and BrEdr protocols
    private val deviceListener = object : IPartyBoxDeviceListener {
        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            Logger.i(TAG, "onGattStatusChanged() >>> status:$status")
            // The external listener runs synchronously on the callback thread, before the
            // main-thread handler is posted.
            gattConnectStatusListener?.invoke(status, session)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onGattStatusChangedMain()
            }
            // Extra IO handling runs only for Horizon-category devices and only on DISCONNECTED;
            // other statuses reach just the main handler.
            getDevice()?.let {
                if (it.isHorizonCategory()) {
                    if (status == EnumConnectionStatus.DISCONNECTED) {
                        // GlobalScope rather than viewModelScope, so this IO cleanup is not
                        // cancelled when the view model is cleared and can still run after the
                        // page closes.
                        GlobalScope.launch(Dispatchers.IO) {
                            onGattStatusChangedIo()
                        }
                    }
                }
            }
        }

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
            brEdrConnectStatusListener?.invoke(status, session)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onBrEdrStatusChangedMain()
            }
        }

        override fun onDeviceInfoUpdate() {
            // Without a device, nothing is requested and neither handler runs.
            val device = getDevice() ?: return

            // Player sources request player info over the device's BLE protocol, and radio sources
            // request the last station; any other source only refreshes.
            if (AudioSource.isPlayerSource(device.audioSource)) {
                device.reqPlayerInfo(getBLEProtocol(device))
            } else if (AudioSource.isRadioSource(device.audioSource)) {
                device.reqRadioInfo(2, ReqRadioInfoCommand(RadioInfo.RequestType.LastStation))
            }

            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onDeviceInfoUpdateMain()
            }
            // The IO handler gets the device captured at callback time rather than looking it up
            // again.
            viewModelScope.launch(DISPATCHER_IO) {
                onDeviceInfoUpdateIo(device)
            }
        }

        override fun onPartyConnectStatusChanged(status: PartyConnectStatus) {
            // Keeps the interface's default handling before dispatching to the main thread.
            super.onPartyConnectStatusChanged(status)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onPartyConnectStatusChangedMain()
            }
        }

        override fun onAirTouchGroupStatusChanged(status: AirTouchGroupStatus) {
            super.onAirTouchGroupStatusChanged(status)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onAirTouchGroupStatusChangedMain(status)
            }
        }

        override fun onDeviceFeatureUpdate() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onDeviceFeatureUpdateMain()
            }
        }

        override fun onLightInfoUpdate() {
            // Logs whether a seek bar drag is in progress so light updates arriving mid-drag can
            // be traced.
            Logger.i(
                TAG,
                "onLightInfoUpdate() >>> LIGHT_INFO_RELATED uuid[$uuid]" +
                        " seekBar isTracking:${seekBarDebouncer.isTracking()}"
            )
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onLightInfoUpdateMain()
            }
        }

        override fun onAdvanceEQUpdate() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onAdvanceEQUpdateMain()
            }
        }

        override fun onFeedbackTone() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onFeedbackToneMain()
            }
        }

        override fun onDeviceNameUpdated(name: String) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onDeviceNameUpdatedMain()
            }
        }

        override fun onStereoGroupNameUpdated(groupName: String) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onStereoGroupNameUpdatedMain()
            }
        }

        override fun onRadioInfo(radioInfo: RadioInfo?, functionality: RadioInfo.Command?) {
            val device = getDevice()
            Logger.i(TAG, "notifyHorizon3Feature >>> device audioSource ${device?.audioSource}")
            Logger.i(TAG, "notifyHorizon3Feature >>> radioInfo $radioInfo")
            val jsInfo = JsGetHorizon3FeatureInfo()
            // A null preset list leaves jsInfo.radios unset, but onRadioInfoMain is still called
            // with the empty info.
            radioInfo?.presetStationList?.let { preRadios ->
                val radios = ArrayList<Radio>()
                preRadios.forEach { pre ->
                    radios.add(Radio(
                        pre.stationIndex ?: 0,
                        pre.state == RadioInfo.State.Playing
                    ))
                }
                jsInfo.radios = radios
            }
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onRadioInfoMain(jsInfo)
            }
        }

        override fun onAlarmInfo(alarmInfo: AlarmInfo?) {
            Logger.i(TAG, "ALARM_RELATED notifyHorizon3Feature >>> onAlarmInfo $alarmInfo")
            // With no alarm list, nothing is dispatched, unlike onRadioInfo, which always
            // notifies.
            alarmInfo?.alarmList?.let { getAlarms ->
                val jsInfo = JsGetHorizon3FeatureInfo()
                val alarms = ArrayList<Alarm>()
                getAlarms.forEach { alm ->
                    // Only active alarms are reported, time formatted as HH:mm
                    if (alm.isActiveAlarm == true) {
                        alarms.add(Alarm(
                            alm.alarmID ?: 0,
                            String.format(Locale.ROOT, "%02d", alm.alarmTime?.hour) + ":" +
                                    String.format(Locale.ROOT, "%02d", alm.alarmTime?.minute),
                            alm.isLightActive ?: false
                        ))
                    }
                }
                jsInfo.alarms = alarms
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    onAlarmInfoMain(jsInfo)
                }
            }
        }

        // Wireless mic and karaoke updates only refresh the mic effect info; easy-sing also runs
        // its own main handler first.
        override fun onMicInfoUpdate(wirelessMicInfo: WirelessMicInfo) {
            Logger.i(TAG, "onMicInfoUpdate >>> wirelessMicInfo $wirelessMicInfo")
            notifyMicEffectInfo()
        }

        override fun onEasySingMicInfoUpdate(generalMicInfo: GeneralMicInfo) {
            Logger.i(TAG, "onEasySingMicInfoUpdate >>> easySingMicInfo $generalMicInfo")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onEasySingMicInfoUpdateMain()
            }
            notifyMicEffectInfo()
        }

        override fun onKaraokeUpdate(karaokeMicEQInfo: KaraokeMicEQInfo) {
            Logger.i(TAG, "onKaraokeUpdate >>> karaokeMicEQInfo $karaokeMicEQInfo")
            notifyMicEffectInfo()
        }

        override fun onBassBoostUpdate(bassBoost: DeviceMiscInfo.BassBoost) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onBassBoostUpdateMain(bassBoost)
            }
        }

        override fun onStandByModeChanged() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onStandByModeChangedMain()
            }
        }
    }

    private val tag = TAG

    companion object {
        private const val TAG = "AbsPBHybridViewModel"
    }
}
