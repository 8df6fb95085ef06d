/*
 * Connects a hybrid web page to one PartyBox-family speaker. The speaker is found by uuid in
 * DeviceStore on every access. Named JS events become Bluetooth commands, dialogs or page
 * launches, and device state is pushed back to the page through the notify methods. The lifecycle
 * drives the wiring: onCreate builds the EQ and studio-light repositories and sends the first
 * requests, onResume registers deviceListener and pushes a snapshot, onPause unregisters it, and
 * onDestroy dismisses dialogs and drops the repositories. Handlers answer through a callback whose
 * first argument is "0" on success and "-1" on failure. Subclasses add events through
 * onSubCustomEvent and extra result handling through subHandleStartForResult.
 */
package com.quavorio.webview.models

import android.app.Dialog
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.control.StereoSwitchChannelDialog
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.AudioSource.Companion.isPlayerSource
import com.quavorio.discover.info.AudioSource.Companion.isRadioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.product.list.PBBottomConfirmDialog
import com.quavorio.product.setting.RestoreFactoryConfirmDialog
import com.quavorio.radio.LoadingDialog
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.repository.CustomEQRepository
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.SeekBarDebouncer
import org.json.JSONObject
import java.lang.ref.WeakReference
import android.content.Context
import com.google.gson.JsonObject
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.JSPlaytimeBoostStatus
import com.quavorio.webview.ProductSettings
import com.quavorio.getBLEProtocol
import com.quavorio.fetchPBDeviceUpdateModel
import com.quavorio.fetchPartyBoxMicRemoteUpdateModel
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.syncGetEasySingMicInfoWithTimeout
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.music.Tools
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.partybox.PartyBoxOtaActivity
import com.quavorio.webview.BeanMap
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.WhatsNew
import kotlinx.coroutines.delay
import androidx.lifecycle.viewModelScope
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.connect.blockGetPlayerStatusWithTimeout
import com.quavorio.connect.isGen2
import com.quavorio.connect.isSupportInstantPair
import com.quavorio.control.GroupRenameActivity
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.multichannel.UngroupDialog
import com.quavorio.music.player.getPlayerTitle
import com.quavorio.music.player.toEnumInputSource
import com.quavorio.partybox.EnumTwsMode
import com.quavorio.partybox.PartyBoxTwsActivity
import com.quavorio.portalActivity
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.AirTouchGroupStatus
import com.quavorio.webview.JSBassboostInfo
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.toJsBassBoostInfo
import kotlinx.coroutines.launch
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.connect.isPBCategory
import com.quavorio.connect.syncGetLightInfoWithTimeout
import com.quavorio.discover.bean.bt.jsIdToLightToken
import com.quavorio.discover.util.Tools as UtilTools
import com.quavorio.effectlab.EffectLabActivity
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.widget.ColorPickerDialog
import androidx.activity.result.ActivityResult
import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.setting.IRestoreFactoryConfirm
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.webview.SwitchFeedbackToneReq
import kotlinx.coroutines.GlobalScope
import com.quavorio.isTrue
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.connect.isOnyx
import com.quavorio.webview.PlayDjSound
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.connect.isHorizonCategory
import com.quavorio.discover.info.AirTouchGroupStatus as InfoAirTouchGroupStatus
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.webview.Alarm
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import com.quavorio.webview.Radio
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import com.quavorio.discover.DeviceStore
import com.quavorio.music.player.PartyBoxPlayerViewModel
import com.quavorio.music.player.mapPlayerViewModel
import com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity
import com.quavorio.radio.RadioActivity
import com.blankj.utilcode.util.StringUtils
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.syncSetAuraCastStatusWithTimeout
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.partybox.PartyBoxToneShifterDialog
import com.quavorio.webview.AIVocalRemoval
import com.quavorio.webview.AuracastAssistantHybridActivity
import com.quavorio.webview.JsAudioSourceInfo
import com.quavorio.webview.SetAuracastStatus
import com.galsaza.view.pagesmsccontent.showToast
import com.quavorio.connect.syncGetDjEffectWithTimeout
import com.quavorio.webview.ActivePartyButtons
import com.quavorio.webview.GuitarVolumeInfo
import com.quavorio.webview.KnobResetTime
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.partybox.PartyBoxTopPanelActivity
import com.quavorio.partybox.miceffect.PartyBoxMicEffectActivity
import com.zalsabex.SkinResourcesUtils
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.quavorio.connect.syncActivePresetStation
import com.quavorio.connect.syncSetSleepModeInfo
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.product.controls.screendisplay.horizon.SetBedtimeActivity
import com.quavorio.product.controls.screendisplay.horizon.SetScreenSaverActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.webview.JSHKStudioLightInfo
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.BTHorizonAlarmsActivity
import androidx.lifecycle.LifecycleOwner
import com.quavorio.singleObserve
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.connect.isSupportLightControl
import com.quavorio.eq.EQExts
import com.quavorio.webview.BatteryInfo
import com.quavorio.util.isPhoneSupportLEAudio
import com.quavorio.webview.MICSensitivity
import com.quavorio.webview.OTAStatus
import com.quavorio.webview.USBWorkingMode

/**
 * The activity is held weakly, so this view model does not keep a closed screen alive. uuid is the
 * only link to the device; every device read goes back through DeviceStore with it. When present,
 * launcher is handed to the OTA, product info, radio and alarm pages.
 */
abstract class AbsPBProtocolHybridViewModel(
    val weakActivity: WeakReference<DeviceControlHybridActivity>,
    val uuid: String,
    val launcher: ActivityResultLauncher<Intent>?
) : ViewModel(), IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {
    /**
     * True only while syncStandby waits for its result, so isStandbyMode already reports stand-by
     * before the device's own state changes.
     */
    private var isStandbyProcessing = false
    /**
     * Records the last request made through handlePrimaryGreenLed. When it is still true at
     * onDestroy, the device is sent NORMAL for both roles, so the identify blink stops when the
     * page closes.
     */
    private var restorePrimaryGreenLed = false

    /**
     * The source seen on the previous toPlayInfo run. It stays null until the first run, and while
     * it is null isAudioSourceChanged reports false.
     */
    private var lastAudioSource: AudioSource? = null

    /**
     * Kept so that onDestroy can dismiss the ungroup dialog if it is still showing.
     */
    private var mUngroupDialog: Dialog? = null

    /**
     * Tracked so that a second restore request first dismisses the earlier confirm dialog, and so
     * that onDestroy can close it.
     */
    private var restoreFactoryDialog: RestoreFactoryConfirmDialog? = null

    /**
     * At most one channel dialog is tracked; handleGroupChannelChange dismisses the old one before
     * it creates the next.
     */
    private var stereoSwitchChannelDialog: StereoSwitchChannelDialog? = null

    /**
     * An empty listener that leaves every callback at the interface default; subclasses may
     * override it with their own handling.
     */
    open val subDeviceListener: IPartyBoxDeviceListener = object : IPartyBoxDeviceListener {}

    /**
     * Registered on the device in onResume and removed in onPause, so device events reach the page
     * only while this screen is in front. Most callbacks move to viewModelScope on
     * DISPATCHER_FAST_MAIN before calling the outer method of the same name. That is why they name
     * this@AbsPBProtocolHybridViewModel: without it, the call would go back to the listener's own
     * method.
     */
    private val deviceListener = object : IPartyBoxDeviceListener {
        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            Logger.i(TAG, "onGattStatusChanged() >>> status:$status")
            // The external listener runs at once on the caller's thread, before the main-thread
            // refresh below is dispatched.
            gattConnectStatusListener?.invoke(status, session)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleGattStatusChanged()
            }
            // Horizon-category speakers clear their Gatt-related state on disconnect. The clearing
            // runs in GlobalScope on IO, so it is not cancelled when viewModelScope ends.
            device?.let {
                if (it.isHorizonCategory()) {
                    if (status == EnumConnectionStatus.DISCONNECTED) {
                        GlobalScope.launch(Dispatchers.IO) {
                            handleGattStatusClear()
                        }
                    }
                }
            }
        }

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
            // Same pattern as the Gatt case: the external listener runs first, then the page
            // refresh runs on the main dispatcher.
            brEdrConnectStatusListener?.invoke(status, session)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@AbsPBProtocolHybridViewModel.onBrEdrStatusChanged()
            }
        }

        override fun onDeviceInfoUpdate() {
            // Reads the device once, so both coroutines below work on the same instance even if
            // the store changes meanwhile.
            val device = device ?: return

            // Asks again for now-playing data. Player sources request player info and radio
            // sources request the last station. Any other source sends no request.
            if (device.audioSource.isPlayerSource()) {
                device.reqPlayerInfo(getBLEProtocol(device))
            } else if (device.audioSource.isRadioSource()) {
                device.reqRadioInfo(2, ReqRadioInfoCommand(RadioInfo.RequestType.LastStation))
            }

            // The main-thread refresh and the IO overload that takes the device run in separate
            // coroutines, so their order is not fixed.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@AbsPBProtocolHybridViewModel.onDeviceInfoUpdate()
            }
            viewModelScope.launch(DISPATCHER_IO) {
                onDeviceInfoUpdate(device)
            }
        }

        override fun onPartyConnectStatusChanged(status: PartyConnectStatus) {
            // The super call keeps the interface's default handling before the page's device infos
            // are rebuilt.
            super.onPartyConnectStatusChanged(status)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyDeviceInfosOnPartyConnectStatusChanged()
            }
        }

        override fun onAirTouchGroupStatusChanged(status: InfoAirTouchGroupStatus) {
            // The super call runs the interface's default handling, and the status is then passed
            // to the outer method on the main dispatcher.
            super.onAirTouchGroupStatusChanged(status)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@AbsPBProtocolHybridViewModel.onAirTouchGroupStatusChanged(status)
            }
        }

        override fun onDeviceFeatureUpdate() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@AbsPBProtocolHybridViewModel.onDeviceFeatureUpdate()
            }
        }

        override fun onLightInfoUpdate() {
            // Both the log and the check read the seek bar tracking state.
            Logger.i(
                TAG,
                "onLightInfoUpdate() >>> LIGHT_INFO_RELATED uuid[$uuid]" +
                        " seekBar isTracking:${seekBarDebouncer.isTracking()}"
            )
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // The tracking check runs inside the coroutine, so it uses the state at dispatch
                // time. Light and pattern pushes are skipped while a slider drag is in progress,
                // and the slider is then not moved by device echoes during the drag.
                if (!seekBarDebouncer.isTracking()) {
                    notifyLightInfo()
                    notifyLightPatternStatus()
                }
            }
        }

        override fun onAdvanceEQUpdate() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@AbsPBProtocolHybridViewModel.onAdvanceEQUpdate()
            }
        }

        override fun onFeedbackTone() {
            // Only the feedback-tone part of the device infos is pushed; the new tone value itself
            // is read from the device there.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyDeviceInfosOnFeedbackTone()
            }
        }

        override fun onDeviceNameUpdated(name: String) {
            // The new name is not passed along; the outer method reads whatever the device now
            // holds.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@AbsPBProtocolHybridViewModel.onDeviceNameUpdated()
            }
        }

        override fun onStereoGroupNameUpdated(groupName: String) {
            // As with the device name, the group name argument is dropped and the outer method
            // reads the current value.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyDeviceInfosOnStereoGroupNameUpdated()
            }
        }

        override fun onRadioInfo(radioInfo: RadioInfo?, functionality: RadioInfo.Command?) {
            // Takes a local copy of the device, used only for the log line below.
            val device = device
            Logger.i(TAG, "notifyHorizon3Feature >>> device audioSource ${device?.audioSource}")
            Logger.i(TAG, "notifyHorizon3Feature >>> radioInfo $radioInfo")
            val jsInfo = JsGetHorizon3FeatureInfo()
            // A null preset list leaves jsInfo.radios unset, but the page is still notified
            // with the empty info.
            radioInfo?.presetStationList?.let { preRadios ->
                val radios = ArrayList<Radio>()
                // Each preset becomes a Radio of its index and whether it is Playing. For example,
                // presets (index 3, Playing) and (index null, Stopped) become Radio(3, true) and
                // Radio(0, false).
                preRadios.forEach { pre ->
                    radios.add(Radio(
                        pre.stationIndex ?: 0,
                        pre.state == RadioInfo.State.Playing
                    ))
                }
                jsInfo.radios = radios
            }
            // Device infos are refreshed before the Horizon feature push, so the page sees the
            // current source before the preset list.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyDeviceInfos()
                notifyHorizon3Feature(jsInfo)
            }
        }

        override fun onAlarmInfo(alarmInfo: AlarmInfo?) {
            Logger.i(TAG, "ALARM_RELATED notifyHorizon3Feature >>> onAlarmInfo $alarmInfo")
            // Unlike onRadioInfo, a null alarm list pushes nothing at all. A non-null list always
            // pushes, even when it holds no active alarm, and the page then receives an empty
            // alarm list.
            alarmInfo?.alarmList?.let { getAlarms ->
                val jsInfo = JsGetHorizon3FeatureInfo()
                val alarms = ArrayList<Alarm>()
                getAlarms.forEach { alm ->
                    // Only active alarms are reported, time formatted as HH:mm
                    if (alm.isActiveAlarm == true) {
                        // For example, alarmTime 7:05 gives "07:05". A missing alarmID becomes 0
                        // and a missing light flag becomes false.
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
                    notifyHorizon3Feature(jsInfo)
                }
            }
        }

        override fun onMicInfoUpdate(wirelessMicInfo: WirelessMicInfo) {
            Logger.i(TAG, "onMicInfoUpdate >>> wirelessMicInfo $wirelessMicInfo")
            // notifyMicEffectInfo starts its own coroutine, so it is called here on the listener's
            // thread without a hop.
            notifyMicEffectInfo()
        }

        override fun onEasySingMicInfoUpdate(generalMicInfo: GeneralMicInfo) {
            Logger.i(TAG, "onEasySingMicInfoUpdate >>> easySingMicInfo $generalMicInfo")
            // The easy-sing update refreshes the page's own view of the mic on the main dispatcher
            // and also pushes the combined mic effect info.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@AbsPBProtocolHybridViewModel.onEasySingMicInfoUpdate()
            }
            notifyMicEffectInfo()
        }

        override fun onKaraokeUpdate(karaokeMicEQInfo: KaraokeMicEQInfo) {
            Logger.i(TAG, "onKaraokeUpdate >>> karaokeMicEQInfo $karaokeMicEQInfo")
            // Karaoke EQ changes take the same combined mic effect push as the wireless and
            // easy-sing mic updates.
            notifyMicEffectInfo()
        }

        override fun onBassBoostUpdate(bassBoost: DeviceMiscInfo.BassBoost) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // The bass boost value is passed through to the outer method unchanged.
                this@AbsPBProtocolHybridViewModel.onBassBoostUpdate(bassBoost)
            }
        }

        override fun onStandByModeChanged() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // Only the stand-by part of the device infos is pushed; isStandbyMode reads the
                // device's own state.
                notifyDeviceInfosOnStandByModeChanged()
            }
        }
    }

    /**
     * Exposes the companion's TAG as the interface tag.
     */
    override val tag = TAG

    /**
     * Applies each non-null field of ProductSettings on its own; fields the page leaves null send
     * no command. Each field sends its command with the device's current BLE protocol.
     */
    private fun handleSetProductSettings(
        data: JsonObject?,
        callback: (status: String?, type: String?, msg: JSONObject?) -> Unit
    ) {
        // Reads the device once, so every command below goes to the same instance.
        val device = device
        if (device == null) {
            Logger.w("AbsPBHybridViewModel", "handleSetProductSettings() >>> missing device")
            callback.invoke("-1", null, null)
            return
        }
        val productSettings = GsonUtil.parseJsonToBean(data?.toString(), ProductSettings::class.java)
        Logger.i("AbsPBHybridViewModel", "handleSetProductSettings() >>> $productSettings")

        // The feedback tone flag is passed as it is.
        productSettings.feedbackToneStatus?.let { status ->
            device.setFeedbackTone(device.getBLEProtocol(), status)
        }
        // Booleans from the page are turned into the device's ON/OFF enums; true becomes ON.
        productSettings.leAudioStatus?.let { status ->
            device.setLeAudioConnection(
                device.getBLEProtocol(),
                if (status) LeAudioStatus.ON else LeAudioStatus.OFF
            )
        }
        productSettings.topPanelLockStatus?.let { status ->
            device.setTopPanelLock(
                device.getBLEProtocol(),
                if (status) LockTopPanelStatus.ON else LockTopPanelStatus.OFF
            )
        }
        // The working mode is the integer the page sent, as produced by notifyProductSetting.
        productSettings.usbWorkingMode?.mode?.let { workingMode: Int ->
            device.setUSBPortWorkingMode(device.getBLEProtocol(), workingMode)
            Logger.i("AbsPBHybridViewModel", "handleSetProductSettings >>> setUSBWorkingMode() >>> set[$workingMode]")
            callback.invoke("0", null, null)
        }
        productSettings.micSensitivity?.let { micSensitivity ->
            micSensitivity.easyMicLevel?.let { easyMicLevel ->
                val generalMicInfo = device.generalMicInfo
                // A null generalMicInfo counts as an unknown level, so the request is sent. A
                // level equal to the cached one sends nothing.
                if (generalMicInfo == null || easyMicLevel != generalMicInfo.micSensitivity) {
                    device.setEasySingMicSensitivity(device.getBLEProtocol(), easyMicLevel)
                    callback("0", null, null)
                }
            }
            // Mic 1 and mic 2 use the same compare-then-send rule. They differ only in the byte
            // passed before the level.
            micSensitivity.mic1Level?.let { mic1Level ->
                if (device.mic1Sensitivity == null || mic1Level != device.mic1Sensitivity) {
                    device.setMicSensitivity(device.getBLEProtocol(), 96.toByte(), mic1Level)
                    callback("0", null, null)
                }
            }
            micSensitivity.mic2Level?.let { mic2Level ->
                if (device.mic2Sensitivity == null || mic2Level != device.mic2Sensitivity) {
                    device.setMicSensitivity(device.getBLEProtocol(), 97.toByte(), mic2Level)
                    callback("0", null, null)
                }
            }
        }
        callback("0", "", null)
    }

    private fun handleSetPlaytimeBoostStatus(
        data: JsonObject?,
        callback: (status: String?, type: String?, msg: JSONObject?) -> Unit
    ) {
        val device = device
        if (device == null) {
            Logger.w("AbsPBHybridViewModel", "handleSetPlaytimeBoostStatus() >>> missing device")
            callback.invoke("-1", null, null)
            return
        }
        // Parses the page JSON into JSPlaytimeBoostStatus.
        val status = GsonUtil.parseJsonToBean(data?.toString(), JSPlaytimeBoostStatus::class.java)
        Logger.i("AbsPBHybridViewModel", "handleSetPlaytimeBoostStatus() >>> $status")
        // true is sent as 1 and false as 0.
        status?.status?.let { boolStatus: Boolean ->
            device.setPlayTimeBoostStatus(
                device.getBLEProtocol(),
                if (boolStatus) 1 else 0
            )
            callback.invoke("0", "", null)
        }
    }

    /**
     * Returns a deferred that is already complete, because the work runs inside withContext, so
     * await() on the result does not suspend. A speaker model wins: when one exists it is stored
     * in deviceRemoteUpdateModel, and the mic is not checked. Otherwise micRemoteUpdateModel is
     * overwritten, with null when the speaker has no wireless-mic OTA. deviceRemoteUpdateModel is
     * only ever assigned a non-null value here, so a model found on an earlier call is kept.
     */
    private suspend fun syncGetRemoteUpdateModel(context: Context): CompletableDeferred<RemoteUpdateModel?> {
        val completableDeferred = CompletableDeferred<RemoteUpdateModel?>()
        withContext(context = DISPATCHER_IO) {
            val device = device
            // check device
            if (device == null) {
                Logger.w("AbsPBHybridViewModel", "syncGetRemoteUpdateModel() >>> missing device by uuid[$uuid]")
                completableDeferred.complete(null)
                return@withContext
            }
            // check device model
            val deviceOtaModel = device.fetchPBDeviceUpdateModel(context, "AbsPBHybridViewModel")
            var micOtaModel: RemoteUpdateModel? = null
            if (deviceOtaModel != null) {
                Logger.d("AbsPBHybridViewModel", "syncGetRemoteUpdateModel() >>> deviceOtaModel:$deviceOtaModel")
                deviceRemoteUpdateModel = deviceOtaModel
                completableDeferred.complete(deviceOtaModel)
                return@withContext
            } else {
                // check mic model
                if (!device.isWirelessMicOtaAvailable) {
                    Logger.d("AbsPBHybridViewModel", "syncGetRemoteUpdateModel() >>> don't support mic")
                } else {
                    Logger.d("AbsPBHybridViewModel", "syncGetRemoteUpdateModel() >>> micOtaModel:$micOtaModel")
                    micOtaModel = device.fetchPartyBoxMicRemoteUpdateModel(context, "AbsPBHybridViewModel")
                }
                micRemoteUpdateModel = micOtaModel
                completableDeferred.complete(micOtaModel)
            }
        }
        return completableDeferred
    }
    /**
     * Unlike syncGetRemoteUpdateModel, this deferred can complete after the function returns, from
     * the fetch task's callback, so await() may suspend for the whole fetch. Each early exit
     * completes it with null: no device, mic info still missing after a synchronous fetch, dongle
     * not connected, or a blank dongle pid or firmware version.
     */
    private suspend fun syncGetEasySingMicRemoteUpdateModel(
        activity: DeviceControlHybridActivity,
    ): CompletableDeferred<RemoteUpdateModel?> =
        CompletableDeferred<RemoteUpdateModel?>().also { deferred ->
            withContext(DISPATCHER_IO) {
                val device = device
                if (device == null) {
                    Logger.w(
                        TAG,
                        "syncGetEasySingMicRemoteUpdateModel() >>> missing device by uuid[$uuid]"
                    )
                    deferred.complete(null)
                    return@withContext
                }

                var easySingMicInfo = device.generalMicInfo
                if (easySingMicInfo == null) {
                    // When getBLEProtocol() is null, the block is skipped and easySingMicInfo
                    // stays null. The dongle check below then completes with null.
                    device.getBLEProtocol()?.apply {
                        if (!device.syncGetEasySingMicInfoWithTimeout(
                                logTag = TAG,
                                protocol = this
                            )
                        ) {
                            Logger.d(
                                TAG,
                                "syncGetEasySingMicRemoteUpdateModel() >>> " +
                                        "sync get primary device[${device.uuid}] easySingMicInfo failed."
                            )
                            deferred.complete(null)
                            return@withContext
                        } else {
                            easySingMicInfo = device.generalMicInfo
                        }
                    }
                }

                // A null info and a false status take the same path, so a missing dongle ends the
                // check here.
                if (easySingMicInfo?.easySingDongleConnectStatus != true) {
                    Logger.d(
                        TAG,
                        "syncGetEasySingMicRemoteUpdateModel() >>> " +
                                "main[${device.uuid}], easySingMicInfo[${device.generalMicInfo}]"
                    )
                    deferred.complete(null)
                    return@withContext
                }

                // easySingMicInfo is smart-cast to non-null here, because the check above returns
                // unless the connect status is true.
                val targetPid = easySingMicInfo.easySingDonglePid
                if (targetPid.isNullOrBlank()) {
                    Logger.e(
                        TAG,
                        "syncGetEasySingMicRemoteUpdateModel() >>> no suitable targetPid"
                    )
                    deferred.complete(null)
                    return@withContext
                }

                val targetFw = easySingMicInfo.easySingDongleSoftwareVersion
                if (targetFw.isNullOrBlank()) {
                    Logger.e(
                        TAG,
                        "syncGetEasySingMicRemoteUpdateModel() >>> no suitable targetFw"
                    )
                    deferred.complete(null)
                    return@withContext
                }

                Logger.d(
                    TAG,
                    "syncGetEasySingMicRemoteUpdateModel() >>> " +
                            "targetPid[$targetPid], targetFw[$targetFw]"
                )

                // The OTA configuration is loaded for the dongle's pid, not the speaker's, because
                // the fetch below targets the dongle firmware.
                AppConfigurationUtils.loadOtaConfig(targetPid)

                // 延迟5秒后去获取远程升级信息
                delay(5000)
                // Captured into a val because easySingMicInfo is a var and cannot be smart-cast
                // inside the callback lambda.
                val localMicInfo = easySingMicInfo
                PartyBoxDeviceOtaFetchTask(
                    pid = targetPid,
                    appVersion = "2.5.4",
                    deviceFirmwareVer = targetFw,
                ) {
                    Logger.d(TAG, "syncGetRemoteUpdateModel() >>> result: $it")
                    // The fetch result is copied into the mic info's remoteOTAConfig, so readers
                    // of the device's generalMicInfo see it too. A null result gives
                    // isUpdateAvailable false and null path, version, notes and checksum, and the
                    // deferred completes with null.
                    localMicInfo?.apply {
                        remoteOTAConfig = RemoteOTAConfig().apply {
                            localPath = it?.localFilePath
                            version = it?.releaseVersion
                            isUpdateAvailable = it?.isUpdateAvailable() ?: false
                            // What's-new entries are converted by a JSON round trip from the
                            // model's map type to RemoteOTAConfig.WhatsNew values.
                            whatsNew = it?.whatsNewMap?.run {
                                val json = GsonUtil.parseBeanToJson(this)
                                // An anonymous TypeToken keeps the generic Map type, which would
                                // otherwise be erased at runtime.
                                val type = object : TypeToken<Map<String, RemoteOTAConfig.WhatsNew>>() {}.type
                                GsonUtils.fromJson<Map<String, RemoteOTAConfig.WhatsNew>?>(json, type)
                            }
                            checkSum = it?.md5
                        }
                    }
                    deferred.complete(it)
                }.execute(activity)
            }
        }

    /**
     * Opens the OTA page with the stored update model: the speaker model when present, otherwise
     * the mic model. If handleGetOtaStatus has not run and stored one, the page gets "-1".
     */
    protected fun handleEnterOTA(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val party = device
        // Read before the checks. The final launch flag is true only when the device reports
        // wireless-mic OTA support; a null device gives false.
        val isOtaAvailable: Boolean? = party?.isWirelessMicOtaAvailable
        val remoteUpdateModel = deviceRemoteUpdateModel ?: micRemoteUpdateModel
        if (remoteUpdateModel == null) {
            Logger.w(TAG, "handleEnterOTA() >>> missing remoteUpdateModel")
            callback("-1", null, null)
            return
        }
        // A second lookup; the device may have left DeviceStore since the first read.
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleEnterOTA() >>> missing device")
            callback("-1", null, null)
            return
        }
        Logger.i(TAG, "handleEnterOTA() >>> model: [$remoteUpdateModel]")
        PartyBoxOtaActivity.launchOtaPage(
            activity,
            launcher,
            device,
            remoteUpdateModel,
            isOtaAvailable == true
        )
        callback("0", null, null)
    }

    /**
     * Radio-style devices handle only "playOrPause", which stops a playing station and starts a
     * stopped one. Any other function name sends nothing on radio but is still answered "0". Other
     * sources map the name through BeanMap to a PlayerStatus.
     */
    private fun handlePlayFunction(
        data: JsonObject?,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        // The function name is read before the device check. A missing "function" key leaves it
        // null and only affects the non-radio path.
        val function = data?.get("function")?.asString
        val device = device
        if (device == null) {
            Logger.w(TAG, "handlePlayFunction() >>> missing device")
            callback("-1", null, null)
            return
        }
        if (Tools.isRadioStyle(device)) {
            val isRadioPlay = Tools.isRadioPlay(device)
            Logger.d(
                TAG,
                "handlePlayFunction() >>> radio function[$function] isRadioPlay[$isRadioPlay]"
            )
            // Channel value 2 and the command are passed together. The station argument is null
            // because this only toggles playback.
            when (function) {
                "playOrPause" -> {
                    device.setRadioInfo(
                        2,
                        if (isRadioPlay) RadioInfo.Command.FunctionalityStop
                        else RadioInfo.Command.FunctionalityPlay,
                        null
                    )
                }
            }
            callback("0", null, null)
        } else {
            val targetFunction: PlayerStatus? =
                function?.run { with(BeanMap) { function.toTargetPlayFunction(device) } }
            // A name that BeanMap does not map, or a missing one, is answered "-1" without sending
            // a command.
            if (targetFunction == null) {
                Logger.w(TAG, "handlePlayFunction() >>> invalid function[$function]")
                callback("-1", null, null)
            } else {
                val protocol = device.getBLEProtocol()
                Logger.d(
                    TAG,
                    "handlePlayFunction() >>> play function[$targetFunction] protocol[$protocol]"
                )
                when (targetFunction) {
                    // Play and pause have dedicated device calls; every other status, such as next
                    // or previous, goes through setPlayerStatus.
                    PlayerStatus.PLAYER_STATE_PLAY -> device.playMusic(protocol)
                    PlayerStatus.PLAYER_STATE_PAUSE -> device.pauseMusic(protocol)
                    else -> device.setPlayerStatus(protocol, targetFunction)
                }
                callback("0", null, null)
            }
        }
    }

    private fun handleVolumeChange(
        data: JsonObject?,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleVolumeChange() >>> missing device")
            callback("-1", null, null)
            return
        }
        // Only an integer "volume" key triggers the command. Its value passes through
        // roundPercentage before setRemoteVolume.
        data?.get("volume")?.asInt?.apply {
            val roundedVolume = com.quavorio.discover.util.Tools.roundPercentage(this)
            val protocol = device.getBLEProtocol()
            Logger.d(
                TAG,
                "handleVolumeChange() >>> volume[$roundedVolume] protocol[$protocol]"
            )
            device.setRemoteVolume(protocol, roundedVolume)
            callback("0", null, null)
        }
    }

    /**
     * The answer comes from the repository's callback, not from this method. customEQRepository
     * exists only between onCreate and onDestroy; outside that window the ?. call skips the
     * request.
     */
    private suspend fun handleGetEQ(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleGetEQ() >>> missing device")
            callback("-1", null, null)
            return
        }
        customEQRepository?.getEQSetting(activity, device, TAG) { info ->
            Logger.d(TAG, "handleGetEQ() >>> info:$info")
            if (info == null) {
                callback("-1", null, null)
            } else {
                // The info bean is serialized with Gson and parsed again into an org.json
                // JSONObject, because the callback takes that type.
                val json = GsonUtil.parseBeanToJson(info)
                Logger.i(TAG, "handleGetEQ() >>> passback: $json")
                val jsonObj = JSONObject(json)
                callback("0", null, jsonObj)
            }
        }
    }
    private suspend fun handleSetEQ(
        data: JsonObject?, callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit,
        activity: DeviceControlHybridActivity
    ) {
        // The early return hands back the callback's Unit result and leaves the method.
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleSetEQ() >>> missing device")
            return callback("-1", null, null)
        }
        // The repository's code and message go straight to the page, and no data object is
        // attached.
        customEQRepository?.setEQSetting(activity, device, "AbsPBHybridViewModel", data) { code, msg ->
            callback(code, msg, null)
        }
    }

    /**
     * Pushes the current bass boost to the page first. It then answers the request in a
     * viewModelScope coroutine, reading bassBoost again, so the reply matches the latest value
     * when the coroutine runs.
     */
    private fun handleGetBassBoostInfo(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleGetBassBoostInfo() >>> missing device")
            return callback("-1", null, null)
        }
        notifyBassBoostInfo(device.bassBoost.value.toJsBassBoostInfo())
        viewModelScope.launch {
            val info = device.bassBoost.value.toJsBassBoostInfo()
            callback("0", null, JSONObject(GsonUtil.parseBeanToJson(info)))
        }
    }

    /**
     * Moves an instant-pair speaker out of its air touch group. The status is pushed to the page
     * at once, without waiting for the device to confirm it. Devices without instant pair support
     * send nothing.
     */
    private fun handleSetIntoNormalGroup(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleSetIntoNormalGroup() >>> missing device")
            return callback("-1", null, null)
        }
        if (!device.isSupportInstantPair()) return
        // Fully qualified because the webview package has its own AirTouchGroupStatus, which the
        // notify call below uses.
        val status = com.quavorio.discover.info.AirTouchGroupStatus.NOT_IN_AIR_TOUCH_GROUP
        Logger.d(
            "AbsPBHybridViewModel",
            "handleSetIntoNormalGroup() >>> setAirTouchGroupStatus: " +
                    "${status.value} ${status.statusName} "
        )
        device.setAirTouchGroupStatus(device.getBLEProtocol(), status)
        notifyAirTouchGroupStatus(AirTouchGroupStatus(status.value))
        callback("0", null, null)
    }

    /**
     * Answers with the device's cached air touch group status, pushing it as an event and also
     * returning it in the reply.
     */
    private fun handleGetAirTouchStatus(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleGetAirTouchStatus() >>> missing device")
            return callback("-1", null, null)
        }
        if (!device.isSupportInstantPair()) return
        notifyAirTouchGroupStatus(AirTouchGroupStatus(device.airTouchGroupStatus.value))
        viewModelScope.launch {
            val status = AirTouchGroupStatus(device.airTouchGroupStatus.value)
            callback("0", null, JSONObject(GsonUtil.parseBeanToJson(status)))
        }
    }

    /**
     * data must be non-null. onCustomEvent passes it with !!, and the method calls data.toString()
     * directly.
     */
    private fun handleSetBassBoostInfo(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit,
        data: JsonObject
    ) {
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleSetBassBoostInfo() >>> missing device")
            return callback("-1", null, null)
        }

        val info = GsonUtil.parseJsonToBean(data.toString(), JSBassboostInfo::class.java) ?: kotlin.run {
            Logger.w("AbsPBHybridViewModel", "handleSetBassBoostInfo() >>> fail to unmarshall to JSBassboostInfo:\n$data")
            return callback("-1", null, null)
        }

        // toPartyBoxConfig maps the page's bean to the device's bass boost setting; only its name
        // is logged.
        val bassBoostSetting = info.toPartyBoxConfig().also {
            Logger.d("AbsPBHybridViewModel",
                "handleSetBassBoostInfo() >>> raw:$data\nafter map:${it.name}"
            )
        }

        // The command, the push and the reply run in that order on the main dispatcher. The page
        // is shown the setting it asked for, not an echo from the device.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.setBassBoost(device.getBLEProtocol(), bassBoostSetting)
            notifyBassBoostInfo(bassBoostSetting.value.toJsBassBoostInfo())
            callback("0", null, null)
        }
    }

    /**
     * Waits up to the helper's timeout for fresh player status, then builds the reply from the
     * device fields. The wait's outcome is not checked, so after a timeout the reply holds cached
     * values.
     */
    private suspend fun handleGetPlayInfo(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleGetPlayInfo() >>> missing device")
            return callback("-1", null, null)
        }

        device.apply {
            blockGetPlayerStatusWithTimeout(getBLEProtocol())
        }

        val playInfo = device.toPlayOrRadioInfo()
        Logger.d("AbsPBHybridViewModel", "handleGetPlayInfo() >>> $playInfo")
        callback("0", null, JSONObject(GsonUtil.parseBeanToJson(playInfo)))
    }

    /**
     * Chooses the radio shape for radio-style devices and the player shape otherwise.
     * bindPlayInfoRelatedData, onResume and handleGetPlayInfo all build the page's play info
     * through it.
     */
    fun PartyBoxDevice.toPlayOrRadioInfo() = if (Tools.isRadioStyle(this)) {
        toRadioInfo()
    } else {
        toPlayInfo()
    }


    /**
     * Calling it has a side effect: onAudioSourceChanged updates lastAudioSource. So each
     * play-info build resets the source-change check that notifyDeviceInfos uses for studio
     * lights.
     */
    private fun PartyBoxDevice.toPlayInfo(): PlayInfo {
        onAudioSourceChanged()
        val inputSource = toEnumInputSource(audioSource, partyConnectStatus)
        val musicName = getPlayerTitle()
        // The subtitle is derived from the artist name and the mapped input source; the second
        // argument is passed as null.
        val artistName = Tools.mapPlayerSubTitle(this.artistName, null, inputSource)

        Logger.i("AbsPBHybridViewModel", "toPlayInfo: audioSource:$audioSource," +
                "partyConnectStatus:$partyConnectStatus")
        Logger.i(
            "AbsPBHybridViewModel",
            "toPlayInfo: inputSource:$inputSource,musicName:$musicName,artistName:$artistName"
        )
        // Arguments in order: source code, a fixed 0, null, play status, title, subtitle, duration
        // and position in seconds, and volume with mute applied.
        return PlayInfo(
            audioSource.toHybridMusicSourceInt(),
            0,
            null,
            audioSource.toStatus(isPlaying, partyConnectStatus),
            musicName,
            artistName,
            Tools.millsToSecs(durationMills).toInt(),
            Tools.millsToSecs(currentMills).toInt(),
            getVolumeWithMute()
        )
    }

    /**
     * Radio play info shares the PlayInfo shape. The status uses the same 1 for playing and 2 for
     * not playing as toStatus, and track length and position are fixed at 0.
     */
    private fun PartyBoxDevice.toRadioInfo(): PlayInfo {

        return PlayInfo(
            Tools.radioType(this).toHybridMusicSourceInt(),
            0,
            null,
            if (Tools.isRadioPlay(this)) 1 else 2,
            Tools.getRadioTitle(this),
            Tools.getRadioSubTitle(this),
            0,
            0,
            getVolumeWithMute()
        )
    }

    // Clear old data
    private fun PartyBoxDevice.onAudioSourceChanged() {
        // Clears the song and artist only when the source has just switched to USB, so the page
        // does not show the previous track's names. The first call never clears them, because
        // lastAudioSource is still null.
        if (isAudioSourceChanged() && Tools.isUSBSource(audioSource)) {
            songName = null
            artistName = null
        }
        lastAudioSource = audioSource
    }

    /**
     * Compares the stored source with the device's current one. For example, last BLUETOOTH and
     * now USB gives true; a null stored source or a missing device gives false.
     */
    private fun isAudioSourceChanged(): Boolean {
        val lastSource = lastAudioSource
        if (lastSource != null) {
            val newSource = device?.audioSource
            if (newSource != lastSource) {
                return true
            }
        }

        return false
    }

    /**
     * Play status of the audio source for the hybrid page
     *
     * @param isPlaying play status
     */
    private fun AudioSource?.toStatus(isPlaying: Boolean, partyConnectStatus: PartyConnectStatus?): Int {
        // A wired party connection yields 3 whatever the source is. HDMI and AUX also yield 3, and
        // no source or null yields 0. Only the remaining sources report playing (1) or not
        // playing (2).
        return when {
            partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED -> 3
            else -> when (this) {
                // For example, BLUETOOTH while playing gives 1 and USB while paused gives 2.
                AudioSource.HDMI, AudioSource.AUX -> 3
                AudioSource.NONE_AUDIO, null -> 0
                else -> if (isPlaying) 1 else 2
            }
        }
    }

    /**
     * USB and USB-C share 8. Unlisted sources and null fall back to 0.
     */
    private fun AudioSource?.toHybridMusicSourceInt(): Int {
        // For example, USB_C gives 8 and BLUETOOTH gives 3.
        return when (this) {
            AudioSource.AUX -> 6
            AudioSource.BLUETOOTH -> 3
            AudioSource.USB,
            AudioSource.USB_C -> 8
            AudioSource.HDMI -> 9
            else -> 0
        }
    }

    /**
     * Anything other than DAB, null included, maps to 7. These codes overlap the USB (8) code
     * in the audio source mapping.
     */
    private fun RadioInfo.Type?.toHybridMusicSourceInt(): Int {
        // Radio codes come from the radio type, not from AudioSource, which is why toRadioInfo
        // uses this overload.
        return when (this) {
            RadioInfo.Type.FMRadio -> 7
            RadioInfo.Type.DABRadio -> 8
            else -> 7
        }
    }

    /**
     * A wired party connection blocks stereo creation with "-1". Gen2 speakers open the TWS page
     * in GEN2 mode and report "0" directly. Others open BTStereoPairActivity, and portalActivity's
     * boolean decides the answer.
     */
    private fun handleEnterTwsStereo(
        activity: DeviceControlHybridActivity,
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleEnterTwsStereo() >>> device is null")
            return callback("-1", null, null)
        }
        if (device.partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED) {
            Logger.d(
                "AbsPBHybridViewModel",
                "handleEnterTwsStereo() >>> device is in daisy chain mode, can not create stereo."
            )
            return callback("-1", null, null)
        }
        if (device.isGen2()) {
            PartyBoxTwsActivity.launchTwsPage(activity, device, EnumTwsMode.GEN2)
            callback("0", null, null)
        } else {
            if (activity.portalActivity(BTStereoPairActivity::class.java, device)) {
                callback("0", null, null)
            } else {
                callback("-1", null, null)
            }
        }
    }

    /**
     * Opens the TWS page in mixed GEN2/GEN3 mode. This path has no wired-connection check.
     */
    private fun handleEnterTwsStereoPrevious(
        activity: DeviceControlHybridActivity,
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleEnterTwsStereoPrevious() >>> device is null")
            return callback("-1", null, null)
        }
        PartyBoxTwsActivity.launchTwsPage(activity, device, EnumTwsMode.GEN2_GEN3_MIX)
        callback("0", null, null)
    }

    private fun handleUnGroup(
        activity: DeviceControlHybridActivity,
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = device ?: run {
            Logger.w("AbsPBHybridViewModel", "handleUnGroup() >>> device is null")
            return callback("-1", null, null)
        }
        // The dialog is kept in mUngroupDialog so that onDestroy can dismiss it. "0" is reported
        // once it is shown, before the user chooses.
        mUngroupDialog = UngroupDialog(device, activity).apply {
            show()
        }
        callback("0", null, null)
    }

    private fun handleGroupRename(
        activity: DeviceControlHybridActivity,
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        // The device may be null here; the portal's boolean alone decides the answer.
        val success = GroupRenameActivity.portal(activity, device)
        callback(if (success) "0" else "-1", null, null)
    }

    private fun handleGroupChannelChange(activity: DeviceControlHybridActivity, callback: (code: String?,
                                                                                           msg: String?,
                                                                                           data: JSONObject?) -> Unit) {

        device.apply {
            if (this == null) {
                Logger.w(TAG, "handleGroupChannelChange() >>> device is null")
                callback("-1", null, null)
                return
            }

            // The old dialog is closed before a new one replaces the reference, so only one
            // channel dialog can be open. The last argument says whether a secondary speaker was
            // found online.
            stereoSwitchChannelDialog?.dismiss()
            stereoSwitchChannelDialog = StereoSwitchChannelDialog(
                activity,
                this,
                UtilTools.foundSecondaryDeviceOnline(this)
            ).apply {
                show()
            }
        }

        callback("0", null, null)
    }

    /**
     * Sends a device-info request, plus a feature request when no features are cached. It answers
     * "0" without waiting and pushes the infos held now. Values from the replies are not awaited
     * here.
     */
    private fun handleGetDeviceInfo(callback: (code: String?,
                                               msg: String?,
                                               data: JSONObject?) -> Unit) {

        device.apply {
            if (this == null) {
                Logger.w(TAG, "handleGetDeviceInfo() >>> device is null")
                callback("-1", null, null)
                return
            }

            this.reqDeviceInfo(getBLEProtocol(this))

            Logger.w(TAG, "handleGetDeviceInfo() >>> device.deviceFeature[${this.deviceFeature}]")
            if (deviceFeature == null) {
                this.reqDeviceFeatureInfo(getBLEProtocol(this))
            }
        }
        callback("0", null, null)

        notifyDeviceInfos()
    }

    private fun handleEffectLabInfo(activity: DeviceControlHybridActivity, callback: (code: String?,
                                                                                      msg: String?,
                                                                                      data: JSONObject?) -> Unit) {

        device.apply {
            if (this == null) {
                Logger.w(TAG, "handleEffectLabInfo() >>> device is null")
                callback("-1", null, null)
                return
            }

            EffectLabActivity.launchEffectLab(activity, this)
        }

        callback("0", null, null)
    }

    /**
     * Two JSON shapes are accepted. PB-category devices parse PartyBoxBtSetLightControl; others
     * parse SetLightControl with its own id mapping. Steps run in a fixed order: pattern, light
     * element, main switch, then color. The main switch and RGB steps use the PartyBox bean.
     */
    private fun handleSetLightControl(data: JsonObject?, callback: (code: String?,
                                                                    msg: String?,
                                                                    data: JSONObject?) -> Unit) {

        // A null data object gives a null string, which counts as blank.
        if (data?.toString().isNullOrBlank()) {
            Logger.w(TAG, "handleSetLightControl() >>> missing json content")
            callback("-1", null, null)
            return
        }

        device.apply {
            if (this == null) {
                Logger.w(TAG, "handleSetLightControl() >>> device is null")
                callback("-1", null, null)
                return
            }

            val device = this
            val bleProtocol = getBLEProtocol(device)

            var partyBoxBtSetLightControl: PartyBoxBtSetLightControl? = null
            if (this.isPBCategory()) {
                partyBoxBtSetLightControl = GsonUtil.parseJsonToBean(data.toString(), PartyBoxBtSetLightControl::class.java)

                if (partyBoxBtSetLightControl == null) {
                    Logger.w(TAG, "handleSetLightControl() >>> fail to unmarshall as json bean")
                    callback("-1", null, null)
                    return
                }

                // realPatternId is looked up in EnumLightPattern; an id with no match sends no
                // pattern command.
                EnumLightPattern.getByValue(partyBoxBtSetLightControl.realPatternId)?.let {
                    Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set light pattern[$it]")
                    device.setLightPattern(bleProtocol, it)
                }

                partyBoxBtSetLightControl.lightToken?.let {
                    Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set light token. [${it.tokenId}][${it.state}]")
                    // tokenId is narrowed to a byte, and a missing id sends 0x00. The element is
                    // switched on only when state is exactly true.
                    device.setLightElementSwitch(bleProtocol, it.tokenId?.toByte() ?: 0x00, it.state == true)
                }
            } else {
                val setLightControl = GsonUtil.parseJsonToBean(data.toString(), SetLightControl::class.java)
                if (setLightControl == null) {
                    Logger.w(TAG, "handleSetLightControl() >>> fail to unmarshall as json bean")
                    callback("-1", null, null)
                    return
                }

                EnumLightPattern.getByValue(setLightControl.patternId)?.apply {
                    Logger.i(TAG, "handleSetLightControl() >>> set light pattern[$this]")
                    setLightPattern(bleProtocol, this)
                }

                setLightControl.lightToken?.let {
                    Logger.i(TAG, "handleSetLightControl() >>> set light token. [${it.id}][${it.state}]")
                    // For non-PB devices the page's id is converted with jsIdToLightToken; missing
                    // ids and states fall back to 0x00 and false.
                    this.setLightElementSwitch(getBLEProtocol(this), it.id?.let { tmp -> tmp.jsIdToLightToken() } ?: 0x00, it.state ?: false)
                }
            }

            partyBoxBtSetLightControl?.apply {
                this.enable?.let {
                    Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set main switch[$it]")
                    device.setLightMainSwitch(bleProtocol, it)
                }
            }

            // A "color" key triggers the color step. When no RGB value comes out, the device is
            // told to loop its light patterns instead of setting a color.
            if (data?.keySet()?.contains("color") == true) {
                partyBoxBtSetLightControl?.toRGBColor().apply {
                    if (this == null) {
                        Logger.i(TAG, "handleSetLightControl() >>> open light pattern loop")
                        device.openLightPatternLoop(bleProtocol)
                    } else {
                        Logger.i(TAG, "handleSetLightControl() >>> set color:$this")
                        device.setLightColor(bleProtocol, this)
                    }
                }
            }
        }

        callback("0", null, null)
    }

    /**
     * The same light commands as the PartyBox branch of handleSetLightControl, using a bean that
     * has already been parsed. Here the main switch goes first, before pattern, element and color.
     */
    private fun handleSetPartyBoxBtLightControl(data: JsonObject, callback: (code: String?,
                                                                             msg: String?,
                                                                             data: JSONObject?) -> Unit, lightCtrl: PartyBoxBtSetLightControl?) {
        device.apply {
            if (this == null) {
                Logger.w(TAG, "handleSetPartyBoxBtLightControl() >>> device is null")
                callback("-1", null, null)
                return
            }

            val device = this
            val bleProtocol = getBLEProtocol(device)

            lightCtrl?.apply {
                this.enable?.let {
                    Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set main switch[$it]")
                    device.setLightMainSwitch(bleProtocol, it)
                }
            }

            // A null lightCtrl gives a null id, which matches no pattern, so no pattern command is
            // sent.
            EnumLightPattern.getByValue(lightCtrl?.realPatternId)?.apply {
                Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set light pattern[$this]")
                setLightPattern(bleProtocol, this)
            }

            lightCtrl?.lightToken?.let {
                Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set light token. [${it.tokenId}][${it.state}]")
                this.setLightElementSwitch(bleProtocol, it.tokenId?.toByte() ?: 0x00, it.state ?: false)
            }

            if (data.keySet()?.contains("color") == true) {
                lightCtrl?.toRGBColor().apply {
                    if (this == null) {
                        Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> open light pattern loop")
                        device.openLightPatternLoop(bleProtocol)
                    } else {
                        Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set color:$this")
                        device.setLightColor(bleProtocol, this)
                    }
                }
            }
        }

        callback("0", null, null)
    }

    /**
     * Waits for fresh light info within the helper's timeout, then builds the PB or generic shape
     * from the device. The wait result is not checked; only a null collected bean gives "-1".
     */
    private suspend fun handleGetLightInfo(callback: (code: String?,
                                                      msg: String?,
                                                      data: JSONObject?) -> Unit) {

        val passback: Any?
        device.apply {
            if (this == null) {
                Logger.e(TAG, "handleGetLightInfo() >>> cant find device instance by uuid[$uuid]")
                callback("-1", null, null)
                return
            }

            this.syncGetLightInfoWithTimeout(TAG, getBLEProtocol(this))

            passback = if (this.isPBCategory()) {
                with(BeanMap) { collectPartyBoxBtLightInfo() }
            } else {
                with(BeanMap) { collectLightInfo() }
            }
        }

        if (passback != null) {
            val passbackString = GsonUtil.parseBeanToJson(passback)
            Logger.i(TAG, "handleGetLightInfo() >>> passback:\n$passbackString")
            callback("0", null, JSONObject(passbackString))
        } else {
            Logger.w(TAG, "handleGetLightInfo() >>> fail to fetch full light info")
            callback("-1", null, null)
        }
    }

    /**
     * Opens a color picker seeded with the current light color, or no color when lightInfo has
     * none. Each pick sends the color to the device; a null pick sends nothing.
     */
    private fun handleEnterColorPicker(activity: CommonHybridActivity, callback: (
        code: String?, msg: String?, data: JSONObject?
    ) -> Unit) {

        device.apply {
            if (this == null) {
                Logger.e(TAG, "handleEnterColorPicker() >>> cant find device instance by uuid[$uuid]")
                callback("-1", null, null)
                return
            }

            ColorPickerDialog(activity, { picked ->
                val color = picked ?: return@ColorPickerDialog
                // Unpacks a packed ARGB int. For example, 0xFF3366CC gives red 0x33 (51), green
                // 0x66 (102) and blue 0xCC (204); the alpha byte is dropped.
                val red = (color shr 16) and 0xFF
                val green = (color shr 8) and 0xFF
                val blue = color and 0xFF

                // 通知设备颜色改变
                ColorPicker(0, red, green, blue)
                this.setLightColor(getBLEProtocol(this), Color(red, green, blue))
            },
            lightInfo?.color?.let {
                // Builds an opaque Android color int from the stored light color for the picker's
                // starting value.
                android.graphics.Color.rgb(it.red, it.green, it.blue)
            }).show()
        }

        // "0" is reported when the picker opens, not when a color is chosen.
        callback("0", null, null)
    }

    private fun handleEnterRename(activity: CommonHybridActivity, callback: (
        code: String?, msg: String?, data: JSONObject?
    ) -> Unit){

        device.apply {
            if (this == null) {
                Logger.e(TAG, "handleEnterRename() >>> cant find device instance by uuid[$uuid]")
                callback("-1", null, null)
                return
            }

            // portalActivity's boolean becomes the page's answer: true gives "0".
            activity.portalActivity(
                RenameDeviceActivity::class.java,
                this).also {
                if (it) {
                    callback("0", null, null)
                } else {
                    callback("-1", null, null)
                }
            }
        }
    }

    private fun handleEnterCreateASystem(activity: CommonHybridActivity, callback: (
        code: String?, msg: String?, data: JSONObject?
    ) -> Unit){

        device.apply {
            if (this == null) {
                Logger.e(TAG, "handleEnterCreateASystem() >>> cant find device instance by uuid[$uuid]")
                callback("-1", null, null)
                return
            }

            // Same pattern as rename, but it opens the stereo pair page for the device.
            activity.portalActivity(
                BTStereoPairActivity::class.java,
                this).also {
                if (it) {
                    callback("0", null, null)
                } else {
                    callback("-1", null, null)
                }
            }
        }
    }

    /**
     * Checks in this order: blank JSON, parse failure, missing isOn, then device lookup. Each
     * input failure answers "-1" before any command is sent.
     */
    private fun handleSwitchFeedbackTone(
        req: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val reqStr = req?.toString()
        if (reqStr.isNullOrBlank()) {
            Logger.w(TAG, "handleSwitchFeedbackTone() >>> cannot parse json:$reqStr")
            callback("-1", null, null)
            return
        }
        val reqBean = GsonUtil.parseJsonToBean(reqStr, SwitchFeedbackToneReq::class.java)
        if (reqBean == null) {
            Logger.w(TAG, "handleSwitchFeedbackTone() >>> cannot parse json:$reqStr")
            callback("-1", null, null)
            return
        }
        val isOn = reqBean.isOn
        if (isOn == null) {
            Logger.w(TAG, "handleSwitchFeedbackTone() >>> cannot parse json:$reqStr")
            callback("-1", null, null)
            return
        }

        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "handleSwitchFeedbackTone() >>> cant find device instance by uuid[$uuid]"
            )
            return
        }
        // The tone switch command goes out with the current BLE protocol, and "0" is sent right
        // after it is issued, without waiting for the device.
        device.setFeedbackTone(device.getBLEProtocol(), isOn)
        Logger.i(TAG, "handleSwitchFeedbackTone() >>> set[$isOn]")
        callback("0", null, null)
    }


    private fun handleEnterProductInfo(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = device
        if (device == null) {
            Logger.e(TAG, "handleEnterProductInfo() >>> cant find device instance by uuid[$uuid]")
            return
        }
        Logger.d(TAG, "handleEnterProductInfo() >>> ")
        // The launcher is passed along, so the product info page's result comes back to this
        // screen.
        ProductInfoActivity.launchProductInfoPage(activity, device, launcher)
        callback("0", null, null)
    }


    /**
     * Shows a restore confirmation, dismissing any earlier one first. The page gets its answer
     * from syncFactoryReset, and only after the user confirms.
     */
    private fun handleRestoreFactorySettings(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {


        Logger.d(TAG, "handleRestoreFactorySettings() >>> start")


        restoreFactoryDialog?.dismiss()
        val dialog = RestoreFactoryConfirmDialog(activity,
            object : IRestoreFactoryConfirm {
                override fun onRestoreClick() {
                    viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        // The reset runs in viewModelScope, so it stops if this view model is
                        // cleared before the user confirms.
                        syncFactoryReset(activity, callback)
                    }
                }

                override fun onCancelClick() {

                }

            })
        dialog.show()
        restoreFactoryDialog = dialog

    }

    /**
     * The reset result is computed on DISPATCHER_DEFAULT and reported to the page. On success, the
     * follow-up action runs in GlobalScope, so it is not tied to viewModelScope, and the activity
     * is finished right after.
     */
    internal suspend fun syncFactoryReset(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "syncFactoryReset() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", "", null)
            return
        }
        Logger.d(TAG, "syncFactoryReset() >>> start")
        val result = withContext(DISPATCHER_DEFAULT) { syncFactoryResetResult(device) }
        Logger.d(TAG, "syncFactoryReset() >>> result[$result]")
        callback(if (result) "0" else "-1", "", null)
        if (result) {
            GlobalScope.launch(DISPATCHER_DEFAULT) {
                syncFactoryResetAction(device, activity)
            }
            activity.finish()
        }
    }

    /**
     * The device comes from the caller, which has already sent radio-style devices to
     * RadioActivity instead.
     */
    private fun handleEnterFullPlayer(
        device: PartyBoxDevice?,
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        if (device == null) {
            Logger.e(TAG, "handleEnterFullPlayer() >>> cant find device instance by uuid[$uuid]")
            return
        }
        activity.portalActivity(
            FullPlayerActivity::class.java,
            device
        )
        callback("0", null, null)

    }


    /**
     * Runs when a launched page returns. The subclass hook goes first. Then the player view model
     * is bound to the device again, playback observers are attached again, and player info,
     * feedback tone and Home BT device info are requested again.
     */
    override fun handleStartForResult(result: ActivityResult) {
        super.handleStartForResult(result)
        Logger.d(TAG, "handleStartForResult() >>> $result")
        subHandleStartForResult(result)

        // The held activity serves both as the Context for switchDevice and as the LifecycleOwner
        // for the observers.
        val context = weakActivity.get()
        if (context == null) {
            Logger.e(TAG, "handleStartForResult() >>> missing context")
            return
        }
        val device = device
        if (device == null) {
            Logger.e(TAG, "handleStartForResult() >>> cant find device instance by uuid[$uuid]")
            return
        }

        val mPlayerViewModel = getPlayerViewModel()
        mPlayerViewModel?.switchDevice(device, context)
        bindPlayInfoRelatedData(context)

        device.reqPlayerInfo(device.getBLEProtocol())
        device.reqFeedbackTone(device.getBLEProtocol())

        requestHomeBTInfo(device)

        Logger.d(TAG, "handleStartForResult() >>> re.bind player view model to device[$uuid]")


    }


    private fun handlePowerOnOff(
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {

        val targetDevice = device
        if (targetDevice == null) {
            callback("-1", null, null)
            return
        }

        // Stand-by toggles to power on. A running speaker goes to the power-off or stand-by
        // confirmation.
        if (targetDevice.isStandByMode()) {
            Logger.i(TAG, "handlePowerOnOff() >>> standby mode. try to power on")
            handlePowerOn(targetDevice, activity)
        } else {
            Logger.i(TAG, "handlePowerOnOff() >>> normal mode. try to power off")
            handlePowerOff(targetDevice, activity)
        }

    }

    /**
     * Power-on runs on DISPATCHER_DEFAULT. Success pushes fresh device infos; failure shows an
     * error toast and does not answer the page.
     */
    private fun handlePowerOn(
        targetDevice: PartyBoxDevice,
        activity: CommonHybridActivity
    ) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val rst = withContext(DISPATCHER_DEFAULT) {
                powerOnBiz(targetDevice, activity)
            }
            Logger.i(TAG, "handlePowerOn() >>> rst[$rst]")

            if (rst) {
                notifyDeviceInfos()
            } else {
                CustomToast.showError(
                    activity, R.string.failed_to_turn_on
                )
            }

        }
    }

    /**
     * Asks before powering off. A charging speaker is offered stand-by and otherwise power off.
     * The listener gets this view model, the device and the activity.
     */
    private fun handlePowerOff(
        targetDevice: PartyBoxDevice,
        activity: CommonHybridActivity
    ) {
        Logger.d(TAG, "handlePowerOff() >>> show confirm dialog")
        // Any confirmation still open is closed before the new one replaces the reference.
        pBBottomConfirmDialog?.dismiss()

        val dialog = PBBottomConfirmDialog(
            activity,
            HandlePowerOffListener(targetDevice, this, activity)
        ).apply {
            setDialogType(
                if (targetDevice.isCharging) {
                    PBBottomConfirmDialog.DIALOG_TYPE.STANDBY
                } else {
                    PBBottomConfirmDialog.DIALOG_TYPE.POWER_OFF
                }
            )
        }
        dialog.show()
        pBBottomConfirmDialog = dialog
    }


    /**
     * 待机业务处理，挂起直到得到结果
     */
    internal suspend fun syncStandby(device: PartyBoxDevice, activity: CommonHybridActivity) {
        Logger.i(TAG, "syncStandby() >>> try to standby")
        // The flag brackets the whole wait, so isStandbyMode is true for the page during the
        // request.
        isStandbyProcessing = true
        val rst = withContext(DISPATCHER_DEFAULT) {
            syncStandbyResult(device, activity)
        }
        Logger.i(TAG, "syncStandby() >>> standby rst[$rst]")
        isStandbyProcessing = false

        if (rst) {
            notifyDeviceInfos()
        } else {
            CustomToast.showError(
                activity, R.string.failed_to_stand_by
            )
        }
    }

    /**
     * True when the device reports stand-by, or while a stand-by request from syncStandby is still
     * pending.
     */
    fun isStandbyMode(): Boolean {
        return device?.isStandByMode() == true || isStandbyProcessing
    }

    /**
     * The callback of the latest onCustomEvent call, stored before the event is matched.
     */
    var mCallBack: ((String, String?, JSONObject?) -> Unit)? = null

    var isAmbientSoundTransfer = false

    var sleepModeInfoTemp: SleepModeInfo? = null

    /**
     * Set by syncGetRemoteUpdateModel and read by handleEnterOTA, where the speaker model wins
     * over the mic model.
     */
    protected var deviceRemoteUpdateModel: RemoteUpdateModel? = null
    protected var micRemoteUpdateModel: RemoteUpdateModel? = null

    /**
     * The power-off or stand-by confirmation, dismissed before it is replaced and in onDestroy.
     */
    protected var pBBottomConfirmDialog: PBBottomConfirmDialog? = null
    /**
     * Created lazily by showLoadingDialog and released in onDestroy.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Both repositories exist only between onCreate and onDestroy; handlers reach them through ?.
     * and skip the call when they are null.
     */
    protected var customEQRepository: CustomEQRepository? = null
    protected var hkStudioRepository: HKStudioRepository? = null

    /**
     * Called by handleStartForResult before the base class rebinds the player.
     */
    open fun subHandleStartForResult(result: ActivityResult) {
    }

    /**
     * Invoked by deviceListener on the caller's thread before the main-thread refresh is
     * dispatched.
     */
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null

    override var notificationInvoker: IHybridNotification? = null

    /**
     * power off action
     */
    internal suspend fun syncPowerOff(device: PartyBoxDevice, activity: CommonHybridActivity) {
        Logger.i("AbsPBHybridViewModel", "syncPowerOff() >>> try to power off")
        // Success closes the page, since the speaker will no longer answer; failure leaves it open
        // with a toast.
        val isRst = withContext(DISPATCHER_DEFAULT) { syncPowerOffResult(device) }
        Logger.i("AbsPBHybridViewModel", "syncPowerOff() >>> power off rst[$isRst]")
        if (isRst) {
            activity.finish()
        } else {
            CustomToast.showError(activity, R.string.failed_to_turn_off)
        }
    }

    /**
     * handle play dj sound
     */
    private fun handlePlayDjSound(
        data: JsonObject?,
        callback: (jsonCallbackStatus: String, jsonResponse: String?, logInfo: JSONObject?) -> Unit
    ) {
        val jsonStr = data?.toString()
        Logger.d("AbsPBHybridViewModel", "handlePlayDjSound() >>> $jsonStr")
        if (jsonStr.isNullOrBlank()) {
            Logger.w("AbsPBHybridViewModel", "handlePlayDjSound() >>> missing json content")
            callback("-1", null, null)
            return
        }
        val toneWrapper = GsonUtil.parseJsonToBean(jsonStr, PlayDjSound::class.java)
        if (toneWrapper == null) {
            Logger.w("AbsPBHybridViewModel", "handlePlayDjSound() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }
        val toneID = toneWrapper.soundId
        if (toneID == null) {
            Logger.w("AbsPBHybridViewModel", "handlePlayDjSound() >>> soundId is null")
            callback("-1", null, null)
            return
        }
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "handlePlayDjSound() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }
        Logger.i("AbsPBHybridViewModel", "handlePlayDjSound() >>> toneID=$toneID")
        // The sound id goes to the device as it was parsed.
        device.setDjEffectTone(device.getBLEProtocol(), toneID)
        callback("0", null, null)
    }

    /**
     * start easy sing connect info request
     */
    private fun reqEasyMicInfo() {
        // Sent only when the feature flag is exactly true; unknown features (null) skip the
        // request.
        val device = device ?: return
        if (true != device.deviceFeature?.getSupportEasySingMic()) return
        device.reqEasySingMicInfo(device.getBLEProtocol())
    }

    /**
     * start le audio connect to peer request
     */
    fun reqLeAudioConnection() {
        // The request needs the device's LE audio feature flag to be exactly true.
        val device = device ?: return
        if (true != device.deviceFeature?.getSupportLeAudio()) return
        device?.reqLeAudioConnection(device.getBLEProtocol())
    }

    /**
     * start feedback tone status request
     */
    fun reqFeedbackTone() {
        val device = device
        if (device == null) {
            Logger.d("AbsPBHybridViewModel", "reqFeedbackTone device is null")
            return
        }
        // Onyx speakers request the tone status whatever their feature flag says; others need the
        // flag to be true.
        if (!device.isOnyx && !device.deviceFeature?.getSupportFeedbackTone().isTrue) return
        device?.reqFeedbackTone(device.getBLEProtocol())
    }

    /**
     * start easy sing connect info request
     */
    fun reqEasySingMicInfo() {
        val device = device ?: return
        // Same easy-sing request as reqEasyMicInfo, gated by the same feature flag through isTrue.
        if (!device.deviceFeature?.getSupportEasySingMic().isTrue) return
        device.reqEasySingMicInfo(device.getBLEProtocol())
    }

    /**
     * set green led blink by role, or back to normal
     */
    private fun handlePrimaryGreenLed(show: Boolean) {
        // With no device the flag is left as it was, so onDestroy does not try to restore the LED.
        val device = device ?: return
        restorePrimaryGreenLed = show
        val protocol = device.getBLEProtocol()
        if (!show) {
            device.identifyDevice(
                protocol,
                EnumIdentifyDevice.NORMAL,
                EnumIdentifyDevice.NORMAL
            )
            return
        }
        // The role picks which slot repeats. PRIMARY sends REPEAT in the first slot and null in
        // the second; SECONDARY does the reverse. Other roles send nothing, but the restore flag
        // is still set.
        when (device.role) {
            GeneralRole.PRIMARY -> device.identifyDevice(protocol, EnumIdentifyDevice.REPEAT, null)
            GeneralRole.SECONDARY -> device.identifyDevice(
                protocol,
                null,
                EnumIdentifyDevice.REPEAT
            )

            else -> {
            }
        }
    }

    /**
     * Called from onDestroy. Later handler calls find null repositories and skip their work.
     */
    private fun releaseRepository() {
        customEQRepository = null
        hkStudioRepository = null
    }

    // Debounces seek bar events with a 1s timeout
    @JvmField
    val seekBarDebouncer = SeekBarDebouncer(1000L, viewModelScope)

    /**
     * Looked up again on every read, so it can turn null between two reads. Handlers copy it into
     * a local val before they use it.
     */
    override val device: PartyBoxDevice?
        get() = DeviceStore.findPartyBox(uuid)

    /**
     * Null when the activity is gone, when the device is missing, or when the mapped view model is
     * not a PartyBoxPlayerViewModel.
     */
    protected fun getPlayerViewModel(): PartyBoxPlayerViewModel? {
        return weakActivity.get()?.let { activity ->
            device?.let {
                mapPlayerViewModel(
                    it, activity
                ) as? PartyBoxPlayerViewModel
            }
        }
    }

    // Dispatches a JS event to its handler; events not handled here go to onSubCustomEvent.
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (eventName: String?, subEventName: String?, result: JSONObject?) -> Unit
    ): Boolean {
        // Events the base interface handles come first and stop the lookup here.
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        // Stored even for events that are not handled here.
        mCallBack = callback
        Logger.w(TAG, "onCustomEvent() >>> eventName: $eventName")
        // When the host activity is not a DeviceControlHybridActivity, false is returned before
        // any event is matched.
        val mActivity = activity as? DeviceControlHybridActivity ?: return false
        when (eventName) {
            "getPartyboxFeature" -> {
                handleGetPartyBoxFeature(callback)
                return true
            }

            "setKnobResetTimer" -> {
                handleSetKnobResetTimer(data, callback)
                return true
            }

            "getKnobResetTimer" -> {
                handleGetKnobResetTimer(callback)
                return true
            }

            "restoreFactorySettings" -> {
                handleRestoreFactorySettings(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "powerOn" -> {
                handlePowerOnOff(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "volumeChange" -> {
                handleVolumeChange(data, callback)
                return true
            }

            "enterProductInfo" -> {
                handleEnterProductInfo(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "getDeviceInfo" -> {
                handleGetDeviceInfo(callback)
                return true
            }

            "enterAuracastQuality" -> {
                handleEnterAuracastQualty(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "setAudioSource" -> {
                handleSetAudioSource(data, callback)
                return true
            }

            "getAudioSource" -> {
                handleGetAudioSource(callback)
                return true
            }

            "ungroup" -> {
                handleUnGroup(mActivity, callback)
                return true
            }

            "getEQ" -> {
                handleGetEQ(mActivity, callback)
                return true
            }

            "setAuracastStatus" -> {
                handleSetAuracastStatus(data, callback)
                return true
            }

            "setEQ" -> {
                handleSetEQ(data, callback, mActivity)
                return true
            }

            "playDJSound" -> {
                handlePlayDjSound(data, callback)
                return true
            }

            "setBassboostInfo" -> {
                handleSetBassBoostInfo(callback, data!!)
                return true
            }

            "getBassboostInfo" -> {
                handleGetBassBoostInfo(callback)
                return true
            }

            "getOTAStatus" -> {
                handleGetOtaStatus(mActivity, callback)
                return true
            }

            "enterRename" -> {
                handleEnterRename(activity, callback)
                return true
            }

            "enterCreateASystem" -> {
                handleEnterCreateASystem(activity, callback)
                return true
            }

            "enterOTA" -> {
                handleEnterOTA(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "enterTWSStereo" -> {
                handleEnterTwsStereo(mActivity, callback)
                return true
            }

            "enterTWSStereoPrevious" -> {
                handleEnterTwsStereoPrevious(mActivity, callback)
                return true
            }

            "setIntoNormalGroup" -> {
                handleSetIntoNormalGroup(callback)
                return true
            }

            "playFunction" -> {
                handlePlayFunction(data, callback)
                return true
            }

            "switchFeedbackTone" -> {
                handleSwitchFeedbackTone(data, callback)
                return true
            }

            "getPlayInfo" -> {
                handleGetPlayInfo(callback)
                return true
            }

            "getProductSettings" -> {
                handleGetProductSettings(mActivity, callback)
                return true
            }

            "setProductSettings" -> {
                handleSetProductSettings(data, callback)
                return true
            }

            "setPartyboxAIVocalRemoval" -> {
                handleSetAiVocalRemoval(data, callback)
                return true
            }

            "enterEditPitchShifter" -> {
                handleEnterEditPitchShifter(
                    activity as DeviceControlHybridActivity,
                    callback
                )
                return true
            }

            "enterEffectLab" -> {
                handleEffectLabInfo(mActivity, callback)
                return true
            }

            "getAirTouchStatus" -> {
                handleGetAirTouchStatus(callback)
                return true
            }

            "enterQSG" -> {
                handleEnterQSG(activity, callback, data?.get("pId")?.asString)
                return true
            }

            "enterProductSupport" -> {
                handleEnterProductSupport(
                    activity, callback, data?.get("pId")?.asString
                )
                return true
            }

            "enterColorPicker" -> {
                handleEnterColorPicker(activity, callback)
                return true
            }

            "setLightPatternStatus" -> {
                handleSetLightPatternStatus(data, callback)
                return true
            }

            "getLightPatternStatus" -> {
                handleGetLightPatternStatus(callback)
                return true
            }

            "getLightInfo" -> {
                handleGetLightInfo(callback)
                return true
            }

            "setLightControl" -> {
                handleSetLightControl(data, callback)
                return true
            }

            "enterTopPannelSettings" -> {
                handleEnterTopPanelSettings(activity, callback)
                return true
            }

            "getMicEffectInfo" -> {
                handleGetMicEffectInfo(callback)
                return true
            }

            "setMicEffectInfo" -> {
                handleSetMicEffectInfo(data, callback)
                return true
            }

            "enterMicEffects" -> {
                handleEnterMicEffects(activity, callback)
                return true
            }

            "setPlaytimeBoostStatus" -> {
                handleSetPlaytimeBoostStatus(data, callback)
                return true
            }

            "enterAuracastAssistant" -> {
                handleEnterAuracastAssistant(
                    activity as DeviceControlHybridActivity, callback
                )
                return true
            }

            "enterFullPlayer" -> {
                // Radio-style devices open the radio page with the launcher; all others open the
                // full player.
                val device = device
                if (device != null && Tools.isRadioStyle(device)) {
                    RadioActivity.portal(
                        activity as DeviceControlHybridActivity,
                        launcher,
                        device
                    )
                    callback("0", null, null)
                    return true
                }
                handleEnterFullPlayer(device, activity, callback)
                return true
            }

            "showPrimaryGreenLED" -> {
                handlePrimaryGreenLed(true)
                return true
            }

            "hidePrimaryGreenLED" -> {
                handlePrimaryGreenLed(false)
                return true
            }

            "enterProductSettings" -> {
                handleProductSetting(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "setHorizon3Feature" -> {
                handleSetHorizon3Feature(activity as Activity, data, callback)
                return true
            }

            "setActivePartyButton" -> {
                handleSetActivePartyButtons(data, callback)
                return true
            }

            "getActivePartyButtons" -> {
                handleGetActivePartyButtons(callback)
                return true
            }

            "setHorizon3TemporaryAmbient" -> {
                handleSetTemporaryAmbient(activity as Activity, data, callback)
                return true
            }

            "setHKStudioLightInfo" -> {
                handleSetHKStudioLightInfo(data, callback)
                return true
            }

            "getHKStudioLightInfo" -> {
                handleGetHKStudioLightInfo(callback)
                return true
            }

            "setGuitarVolume" -> {
                handleSetGuitarVolume(data, callback)
                return true
            }

            "enterHorizon3Feature" -> {
                handleHorizon3Feature(activity as DeviceControlHybridActivity, data, callback)
                return true
            }

            "groupChannelChange", "enterSoundTuning" -> {
                // Both event names open the same channel switch dialog.
                handleGroupChannelChange(mActivity, callback)
                return true
            }

            "groupRename" -> {
                handleGroupRename(mActivity, callback)
                return true
            }
        }
        // Names not matched above go to the subclass hook, and true is returned whether or not the
        // hook handles them.
        onSubCustomEvent(activity, eventName, data, callback)
        return true
    }

    // Hook for subclasses to handle events not dispatched by onCustomEvent.
    open suspend fun onSubCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (eventName: String?, subEventName: String?, result: JSONObject?) -> Unit
    ) {
    }

    /**
     * When the device is missing, this logs and reports "-1". No screen opens.
     */
    private fun handleEnterAuracastQualty(
        activity: DeviceControlHybridActivity,
        callback: (eventName: String?, subEventName: String?, result: JSONObject?) -> Unit
    ) {
        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "handleEnterAuracastQualty() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null)
            return
        }
        Logger.d(TAG, "handleEnterAuracastQualty() >>> ")
        AuraCastBroadcastQualityActivity.portal(activity, device)
        callback("0", null, null)
    }
    /**
     * An incoming status of 0x01 means on; any other value means off. Bad input or a missing
     * device answers "-1", and a failed device call answers "1".
     */
    private suspend fun handleSetAuracastStatus(
        data: JsonObject?,
        callback: ICallback
    ) {
        val context = weakActivity.get() ?: run {
            Logger.e(TAG, "handleSetAuracastStatus() >>> missing context")
            return
        }

        val msg = data?.toString()
        Logger.d(TAG, "handleSetAuracastStatus() >>> \n$msg")
        if (msg.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAuracastStatus() >>> missing json content")
            callback("-1", null, null)
            return
        }

        // The variable named protocol holds the device itself.
        val protocol = device
        if (protocol == null) {
            Logger.e(TAG, "handleSetAuracastStatus() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        val auracastStatus = GsonUtil.parseJsonToBean(msg, SetAuracastStatus::class.java)?.run { status == 0x01 }
        if (auracastStatus == null) {
            Logger.w(TAG, "handleSetAuracastStatus() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        val isOk = withContext(DISPATCHER_DEFAULT) {
            syncPartyBoxEnterAuraCast(context, protocol, auracastStatus)
        }

        if (isOk) {
            callback("0", null, null)
        } else {
            callback("1", null, null)
        }
    }

    /**
     * Sends the Auracast switch over BR/EDR when that link is up. Otherwise a Gatt link is used,
     * and it may be opened just for this call. For example, with BR/EDR down and Gatt already
     * connected, the command goes over Gatt and the link stays up afterwards.
     */
    private suspend fun syncPartyBoxEnterAuraCast(
        context: Context,
        protocol: PartyBoxDevice,
        auracastStatus: Boolean
    ): Boolean {
        Logger.d(TAG, "syncPartyBoxEnterAuraCast() >>> auracastStatus[$auracastStatus] [${protocol.UUID}] ")

        if (!protocol.isBrEdrConnected()) {
            // Records whether Gatt was connected before this call, so that only a link opened here
            // is closed afterwards.
            val outConnectedGatt = protocol.isGattConnected()

            val isOk = protocol.syncInsecureGattConnectWithTimeout(context)
            if (!isOk) {
                Logger.w(TAG, "syncPartyBoxEnterAuraCast() >>> fail to connect Gatt. [${protocol.UUID}]")
                return false
            }

            // 2: send over BLE
            val setAuracastStatus =
                protocol.syncSetAuraCastStatusWithTimeout(TAG, auracastStatus, 2)
            Logger.i(TAG, "syncPartyBoxEnterAuraCast() >>> BLE rst[$setAuracastStatus] [${protocol.UUID}] connectedBefore[$outConnectedGatt]")

            // Only drop the Gatt link if it was opened here
            if (!outConnectedGatt) {
                protocol.disconnectGatt()
            }
            return setAuracastStatus
        } else {

            // 1: send over BR/EDR
            val setAuracastStatus = protocol.syncSetAuraCastStatusWithTimeout(
                TAG, auracastStatus, 1
            )

            Logger.i(TAG, "syncPartyBoxEnterAuraCast() >>> BREDR rst[$setAuracastStatus] [${protocol.UUID}] ")
            return setAuracastStatus
        }
    }

    private fun handleEnterAuracastAssistant(activity: DeviceControlHybridActivity, callback: ICallback) {
        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "handleEnterAuracastAssistant() >>> cant find device instance by uuid[$uuid]"
            )
            return
        }
        Logger.d(TAG, "handleEnterAuracastAssistant() >>> ")
        // A wired party connection shows a toast and returns without launching the page.
        if (UtilTools.isPartyConnectWired(device)) {
            showToast(StringUtils.getString(R.string.auracast_assistant_error_daisy_chain))
            return
        }

        val res = AuracastAssistantHybridActivity.launch(
            activity,
            device.pid,
            device.UUID
        )
        // The launch result decides the answer; a failed launch also shows a toast.
        callback(if (res) "0" else "-1", null, null)

        if (!res) {
            showToast(StringUtils.getString(R.string.initializing_function_tip))
        }
    }

    private fun handleGetAudioSource(callback: ICallback) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleGetAudioSource() >>> device is null")
            callback("-1", null, null)
            return
        }
    }

    /**
     * Parses the page's audio source id and sends the matching AudioSource. The id is converted to
     * Int and then narrowed to a byte, so 200 becomes -56 before the lookup. A missing id answers
     * "-1".
     */
    private fun handleSetAudioSource(data: JsonObject?, callback: ICallback) {
        val msg = data?.toString()
        Logger.d(TAG, "handleSetAudioSource() >>> \n$msg")
        if (msg.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAudioSource() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val device = device
        if (device == null) {
            Logger.w(TAG, "handleSetAudioSource() >>> device is null")
            callback("-1", null, null)
            return
        }

        val audioSourceInfo =
            GsonUtil.parseJsonToBean(msg, JsAudioSourceInfo::class.java) ?: run {
                Logger.w(
                    TAG,
                    "handleSetAudioSource() >>> fail to unmarshall as json bean"
                )
                callback("-1", null, null)
                return
            }

        audioSourceInfo.activeAudioSourceId?.let { srcId ->
            device.setAudioSource(
                getBLEProtocol(device),
                AudioSource.getAudioSource(srcId.toInt().toByte())
                    .apply { Logger.d(TAG, "handleSetAudioSource() >>> set audioSource: $this") }
            )
            callback("0", null, null)
            Logger.d(TAG, "handleSetAudioSource() >>> audioSourceInfo: $audioSourceInfo")
        } ?: callback("-1", null, null)
    }

    /**
     * Sends the AI vocal removal status, looked up from the page's value, together with the
     * volume.
     */
    private fun handleSetAiVocalRemoval(data: JsonObject?, callback: ICallback) {
        val msg = data?.toString()
        Logger.d(TAG, "handleSetAiVocalRemoval() >>> \n$msg")
        if (msg.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAiVocalRemoval() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val aiVocalRemoval = GsonUtil.parseJsonToBean(msg, AIVocalRemoval::class.java) ?: kotlin.run {
            Logger.w(TAG, "handleSetAiVocalRemoval() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "handleSetAiVocalRemoval() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null)
            return
        }

        device.setAiVocalRemoval(
            getBLEProtocol(device),
            AiVocalRemovalStatus.getByValue(aiVocalRemoval.status),
            aiVocalRemoval.volume
        )
        callback("0", null, null)
    }

    private fun handleEnterEditPitchShifter(activity: CommonHybridActivity, callback: ICallback) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleEnterEditPitchShifter() >>> device is null")
            callback("-1", null, null)
            return
        }

        // Shown as a fragment through the activity's fragment manager, so it follows that
        // manager's lifecycle.
        val fragment = PartyBoxToneShifterDialog(activity, device)

        fragment.show(activity.supportFragmentManager, null)
        callback("0", null, null)
    }

    /**
     * Returns the cached knob reset time as KnobResetTime. A missing cached value answers with the
     * error code instead of a default.
     */
    private fun handleGetKnobResetTimer(callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleGetKnobResetTimer() >>> device is null")
            callback(ERROR_CODE, null, null)
            return
        }

        Logger.d(TAG, "device.knobMenuResetTime: ${device.knobMenuResetTime}")
        // The cached value is converted to Int for the bean.
        device.knobMenuResetTime?.let { knobMenuResetTime ->
            val knobResetTime = KnobResetTime(knobMenuResetTime.toInt())
            val jsonString = GsonUtil.parseBeanToJson(knobResetTime)
            Logger.d(tag, "handleGetKnobResetTimer() >>> $jsonString")
            callback(RESULT_CODE, null, JSONObject(jsonString))
        } ?: run {
            Logger.e(TAG, "handleGetKnobResetTimer() >>> device.knobMenuResetTime is null")
            callback(ERROR_CODE, null, null)
        }
    }

    /**
     * Validates the JSON, the device and timeSecond in that order, then sends the value as an Int.
     */
    private fun handleSetKnobResetTimer(data: JsonObject?, callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetKnobResetTimer() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetKnobResetTimer() >>> missing json content")
            callback(ERROR_CODE, null, null)
            return
        }
        val device = device
        if (device == null) {
            Logger.e(TAG, "handleSetKnobResetTimer() >>> cant find device instance by uuid[$uuid]")
            callback(ERROR_CODE, null, null)
            return
        }
        val knobResetTime = GsonUtil.parseJsonToBean(jsonString, KnobResetTime::class.java)
        Logger.d(TAG, "handleSetKnobResetTimer() >>> knobResetTime after parseJsonToBean: $knobResetTime")

        val timeSecond = knobResetTime?.timeSecond
        if (timeSecond == null) {
            Logger.e(TAG, "handleSetKnobResetTimer() >>> invalid params jsonString=[$jsonString]")
            callback(ERROR_CODE, null, null)
            return
        }
        val knobResetTimerInt = timeSecond.toInt()

        device.setKnobMenuResetTime(getBLEProtocol(device), knobResetTimerInt)

        callback(RESULT_CODE, null, null)
    }






    /**
     * Same validation order as the knob timer: JSON, device, then volume, sent as an Int.
     */
    private fun handleSetGuitarVolume(data: JsonObject?, callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetGuitarVolume() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetGuitarVolume() >>> missing json content")
            callback(ERROR_CODE, null, null)
            return
        }
        val device = device
        if (device == null) {
            Logger.e(TAG, "handleSetGuitarVolume() >>> cant find device instance by uuid[$uuid]")
            callback(ERROR_CODE, null, null)
            return
        }
        val guitarVolumeInfo = GsonUtil.parseJsonToBean(jsonString, GuitarVolumeInfo::class.java)
        Logger.d(TAG, "handleSetGuitarVolume() >>> guitarVolumeInfo after parseJsonToBean: $guitarVolumeInfo")

        val volume = guitarVolumeInfo?.volume
        if (volume == null) {
            Logger.e(TAG, "handleSetGuitarVolume() >>> invalid params jsonString=[$jsonString]")
            callback(ERROR_CODE, null, null)
            return
        }

        val volumeInt = volume.toInt()
        device.setGuitarVolume(getBLEProtocol(device), volumeInt)

        callback(RESULT_CODE, null, null)
    }

    /**
     * Like handleGetDeviceInfo: it sends the info requests, answers at once and then pushes the
     * cached feature values.
     */
    private fun handleGetPartyBoxFeature(callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleGetPartyBoxFeature() >>> device is null")
            callback(ERROR_CODE, null, null)
            return
        }
        Logger.w(TAG, "handleGetPartyBoxFeature()")

        val protocol = getBLEProtocol(device)

        device.reqDeviceInfo(protocol)
        if (device.deviceFeature == null) {
            device.reqDeviceFeatureInfo(protocol)
        }

        callback(RESULT_CODE, null, null)

        notifyPartyBoxFeature()
    }

    /**
     * Builds the feature push from cached device fields. The guitar info, held in a variable named
     * aiVocalRemoval, is sent only when both guitar status and volume are known. The AI removal
     * block is sent when the device supports AI vocal removal, or when it supports the easy-sing
     * mic and the dongle is connected.
     */
    internal fun notifyPartyBoxFeature() {
        val device = device
        if (device == null) {
            Logger.e(TAG, "notifyPartyBoxFeature() >>> cant find device instance by uuid[$uuid]")
            return
        }
        val pitchEffectId = device.pitchShifterLevel
        val guitarStatus = device.guitarStatus
        val guitarVolume = device.guitarVolume


        val aiVocalRemoval = if (guitarStatus != null && guitarVolume != null) {
            GuitarVolumeInfo(
                guitarStatus,
                guitarVolume
            )
        } else {
            null
        }
        val aiRemoval = if ((device.deviceFeature?.getSupportAIVocalRemoval() == true)
            || (device.deviceFeature?.getSupportEasySingMic() == true && device.generalMicInfo?.easySingDongleConnectStatus == true)
        ) {
            AIVocalRemoval(
                device.aiVocalRemovalSwitch, device.aiVocalRemovalValue
            )
        } else {
            null
        }

        val playtimeBoostOn = device.isPlaytimeBoostOn
        Logger.d(TAG, "device.isPlaytimeBoostOn: $playtimeBoostOn")

        // The fourth argument is always false here; the others come from the device fields read
        // above.
        notifyPartyBoxFeature(
            pitchEffectId,
            aiVocalRemoval,
            aiRemoval,
            false,
            playtimeBoostOn
        )
    }

    /**
     * Each id given as hex text sends setDjEffect and then setDjEffectTone. The slot numbers are 1
     * for vocal, 2 for vibe tone and 3 for DJ sound, sent in that order. When all three ids are
     * missing or unparseable, "-1" is answered.
     */
    private fun handleSetActivePartyButtons(data: JsonObject?, callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetActivePartyButtons() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetActivePartyButtons() >>> missing json content")
            callback(ERROR_CODE, null, null)
            return
        }
        val activePartyButtons = GsonUtil.parseJsonToBean(jsonString, ActivePartyButtons::class.java)
        if (activePartyButtons == null) {
            Logger.w(TAG, "handleSetActivePartyButtons() >>> fail to unmarshall as json bean")
            callback(ERROR_CODE, null, null)
            return
        }

        val device = device
        if (device == null) {
            Logger.e(TAG, "handleSetActivePartyButtons() >>> cant find device instance by uuid[$uuid]")
            callback(ERROR_CODE, null, null)
            return
        }

        activePartyButtons.run {
            val vocalId = hexStringToInt(activeVocal)
            val djSoundId = hexStringToInt(activeDJSound)
            val vibeToneId = hexStringToInt(activeVibeTone)

            if (vocalId == null && djSoundId == null && vibeToneId == null) {
                Logger.e(TAG, "handleSetActivePartyButtons() >>> invalid params jsonString=[$jsonString]")
                callback(ERROR_CODE, null, null)
                return
            }

            vocalId?.let {
                device.setDjEffect(getBLEProtocol(device), 1, vocalId)
                device.setDjEffectTone(getBLEProtocol(device), vocalId)
            }
            vibeToneId?.let {
                device.setDjEffect(getBLEProtocol(device), 2, vibeToneId)
                device.setDjEffectTone(getBLEProtocol(device), vibeToneId)
            }
            djSoundId?.let {
                device.setDjEffect(getBLEProtocol(device), 3, djSoundId)
                device.setDjEffectTone(getBLEProtocol(device), djSoundId)
            }
        }

        callback(RESULT_CODE, null, null)
    }

    /**
     * Waits for the DJ effect state within the helper's timeout, answers "0" and then pushes the
     * button tone ids.
     */
    private suspend fun handleGetActivePartyButtons(callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleGetActivePartyButtons() >>> device is null")
            callback(ERROR_CODE, null, null)
            return
        }

        device.syncGetDjEffectWithTimeout(getBLEProtocol(device))
        callback(RESULT_CODE, null, null)
        notifyActivePartyButtons()
    }



    private fun notifyActivePartyButtons() {
        val device = device
        if (device == null) {
            Logger.w(TAG, "notifyLightPatternStatus() >>> device is null")
            return
        }

        // Reads the three tone ids inside the coroutine, so the push uses the values held when it
        // runs.
        viewModelScope.launch {
            notifyActivePartyButtons(
                device.djEffectButton1ToneId,
                device.djEffectButton2ToneId,
                device.djEffectButton3ToneId
            )
        }
    }

    /**
     * The pattern id arrives as hex text and must match an EnumLightPattern. It is sent together
     * with the status; a missing or unknown part answers "-1".
     */
    private fun handleSetLightPatternStatus(data: JsonObject?, callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetLightPatternStatus() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetLightPatternStatus() >>> missing json content")
            callback(ERROR_CODE, null, null)
            return
        }
        val setLightPatternStatus = GsonUtil.parseJsonToBean(jsonString, SetLightPatternStatus::class.java)
        if (setLightPatternStatus == null) {
            Logger.w(TAG, "handleSetLightPatternStatus() >>> fail to unmarshall as json bean")
            callback(ERROR_CODE, null, null)
            return
        }
        val device = device
        if (device == null) {
            Logger.e(TAG, "handleSetLightPatternStatus() >>> cant find device instance by uuid[$uuid]")
            callback(ERROR_CODE, null, null)
            return
        }

        val patternIdStr = setLightPatternStatus.patternId
        val status = setLightPatternStatus.status

        val lightPattern = EnumLightPattern.getByValue(hexStringToInt(patternIdStr))
        if (lightPattern == null || status == null) {
            Logger.e(TAG, "handleSetLightPatternStatus() >>> invalid params jsonString=[$jsonString]")
            callback(ERROR_CODE, null, null)
            return
        }

        device.setLightPatternState(getBLEProtocol(device), lightPattern, status)

        callback(RESULT_CODE, null, null)
    }

    /**
     * Refreshes the light info, answers "0", then pushes the pattern status from the updated
     * cache.
     */
    private suspend fun handleGetLightPatternStatus(callback: (code: String?, api: String?, data: JSONObject?) -> Unit) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleGetLightPatternStatus() >>> device is null")
            callback("-1", null, null)
            return
        }

        val protocol = device.getBLEProtocol()
        device.syncGetLightInfoWithTimeout(TAG, protocol)
        callback("0", null, null)
        notifyLightPatternStatus()
    }

    internal fun notifyLightPatternStatus() {
        val device = device
        if (device == null) {
            Logger.w(TAG, "notifyLightPatternStatus() >>> device is null")
            return
        }

        viewModelScope.launch {
            // The whole lightInfo goes to the push; the notify method picks the pattern state out
            // of it.
            notifyLightPatternStatus(device.lightInfo)
        }
    }

    /**
     * Requests mic and karaoke info, answers at once and pushes the cached values. Replies arrive
     * through onMicInfoUpdate and onKaraokeUpdate, which push again.
     */
    private fun handleGetMicEffectInfo(callback: (code: String?, api: String?, data: JSONObject?) -> Unit) {
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleGetMicEffectInfo() >>> device is null")
            callback("-1", null, null)
            return
        }
        val protocol = device.getBLEProtocol()
        device.reqMicInfo(protocol)
        device.reqKaraoke(protocol)

        callback("0", null, null)

        notifyMicEffectInfo()
    }

    private fun notifyMicEffectInfo() {
        val device = device
        if (device == null) {
            Logger.w(TAG, "notifyMicEffectInfo() >>> device is null")
            return
        }

        viewModelScope.launch {
            // All three mic sources go together, so the page always gets one combined mic effect
            // view.
            notifyMicEffectInfo(device, device.generalMicInfo, device.wirelessMicInfo, device.karaokeMicEQInfo)
        }
    }

    /**
     * Applies only the parts present: volume, EQ preset, then each karaoke effect. Every part is
     * optional, and "0" is answered even when none is present.
     */
    private fun handleSetMicEffectInfo(data: JsonObject?, callback: (code: String?, api: String?, data: JSONObject?) -> Unit) {
        val text = data?.toString()
        Logger.d(TAG, "handleSetMicEffectInfo() >>> \n$text")
        if (text.isNullOrBlank()) {
            Logger.w(TAG, "handleSetMicEffectInfo() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val info = GsonUtil.parseJsonToBean(text, SetMicEffectInfo::class.java)
        if (info == null) {
            Logger.w(TAG, "handleSetMicEffectInfo() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        val device = device
        if (device == null) {
            Logger.e(TAG, "handleSetMicEffectInfo() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        val volumeInfo = info.volumeInfo
        if (volumeInfo != null) {
            Logger.d(TAG, "handleSetMicEffectInfo() >>> volumeInfo: $volumeInfo")
            val micIndex = volumeInfo.micIndex
            val volume = volumeInfo.volume
            // A volume is sent only when both the mic index and the volume are present.
            if (micIndex != null && volume != null) {
                // Index 0 addresses the main volume, other indexes a single mic
                if (micIndex.toInt() == 0) {
                    device.setEasySingMainVolume(device.getBLEProtocol(), volume)
                } else {
                    device.setMicVolume(device.getBLEProtocol(), micIndex.toInt(), volume)
                }
            }
        }
        val eqPresetActiveId = info.eqPresetActiveId
        if (eqPresetActiveId != null) {
            Logger.d(TAG, "handleSetMicEffectInfo() >>> eqPresetActiveId: $eqPresetActiveId")
            // The id is parsed as hex whether or not it has the "0x" prefix, so "0x0A" and "0A"
            // both give 10. Text that is not hex sends no EQ command. toByte keeps only
            // the low 8 bits, so "0x1FF" (511) becomes -1.
            eqPresetActiveId.removePrefix("0x").toIntOrNull(16)?.let { device.setMicEqualizer(device.getBLEProtocol(), it.toByte()) }
        }

        // Treble, echo and bass each send a separate command with their gain; an effect without a
        // gain is skipped.
        val effects = info.effects
        effects?.treble?.gain?.let {
            device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.TREBLE, it)
        }
        effects?.echo?.gain?.let {
            device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.ECHO, it)
        }
        effects?.bass?.gain?.let {
            device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.BASS, it)
        }

        callback("0", null, null)
    }

    private fun handleEnterTopPanelSettings(activity: CommonHybridActivity, callback:(code: String?, api: String?, data: JSONObject?)->Unit){
        val device = device
        if (device == null) {
            Logger.e(TAG, "handleEnterTopPanelSettings() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        // The portal's boolean is not checked; "0" is answered once the launch is attempted.
        activity.portalActivity(PartyBoxTopPanelActivity::class.java, device)
        callback("0", null, null)
    }

    private fun handleEnterMicEffects(activity: CommonHybridActivity, callback:(code: String?, api: String?, data: JSONObject?)->Unit){
        val device = device
        if (device == null) {
            Logger.e(TAG, "handleEnterMicEffects() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        if(activity.portalActivity(PartyBoxMicEffectActivity::class.java, device)){
            callback("0", null, null)
        }else{
            callback("-1", null, null)
        }
    }

    /**
     * The pid comes from the page, not from the device. Its model configuration supplies the quick
     * start guide link, which opens in the in-app web view; no link gives "-1".
     */
    private fun handleEnterQSG(activity: CommonHybridActivity, callback: (code: String?, api: String?, data: JSONObject?) -> Unit, pidFromJS: String?) {
        Logger.d(TAG, "handleEnterQSG()")
        pidFromJS ?: return callback("-1", null, null)
        val modelLink = AppConfigurationUtils.getModelConfig(pidFromJS)
        val modelUrl = modelLink?.urls?.urlQsg
        modelUrl?.let {
            Logger.d(TAG, "launchQsg pid: $pidFromJS, \nurls: $modelUrl")
            loadingUrlInAppWebView(activity, modelUrl, SkinResourcesUtils.getString("jbl_Quick_Start_Guide"))
            callback("0", null, null)
        } ?: callback("-1", null, null)
    }

    /**
     * Same lookup as the guide, but it uses the support link.
     */
    private fun handleEnterProductSupport(activity: CommonHybridActivity, callback: (code: String?, api: String?, data: JSONObject?) -> Unit, pidFromJS: String?) {
        Logger.d(TAG, "handleEnterProductSupport()")
        pidFromJS ?: return
        val modelLink = AppConfigurationUtils.getModelConfig(pidFromJS)
        val modelUrl = modelLink?.urls?.urlSupport
        modelUrl?.let {
            Logger.d(TAG, "handleEnterProductSupport pid: $pidFromJS, \nurls: $modelUrl")
            loadingUrlInAppWebView(activity, modelUrl, SkinResourcesUtils.getString("raltator_jbl_Product_Support"))
            callback("0", null, null)
        }
    }

    private fun loadingUrlInAppWebView(activity: CommonHybridActivity, linkUrl: String, title: String) {
        Logger.d(TAG, "loadingUrlInAppWebView Url: $linkUrl")
        // Both the guide and the support page open in QuickStartGuideWebActivity with the given
        // link and title.
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(activity, linkUrl, title)
    }

    private fun handleSetTemporaryAmbient(activity: Activity, data: JsonObject?, callback: (code: String?, api: String?, data: JSONObject?) -> Unit) {
        val text = data?.toString()
        Logger.d(TAG, "SLEEP_MODE_RELATED handleSetTemporaryAmbient() >>> $text")
        if (text.isNullOrBlank() || data == null) {
            Logger.w(TAG, "SLEEP_MODE_RELATED handleSetTemporaryAmbient() >>> missing json content")
            callback("-1", null, null)
            return
        }
        // Missing keys fall back to disabled, brightness 0 and temperature 0.
        val enable = data.get("enable")?.asBoolean ?: false
        val brightness = data.get("brightness")?.asInt ?: 0
        val temperature = data.get("temperature")?.asInt ?: 0
        // Only an enabled ambient is previewed on the device
        if(enable){
            val sleepModeInfo = SleepModeInfo()
            sleepModeInfo.lightBrightness = brightness
            sleepModeInfo.temperatureColor = temperature
            val device = device
            // Only the brightness and colour temperature are filled in, and the PreviewLight
            // command is used; nothing is answered to the page here.
            device?.setSleepModeInfo(device.getBLEProtocol(), sleepModeInfo, SleepModeInfo.Command.PreviewLight)
        }
    }

    /**
     * The dialog is created once and shown only when not yet added. With the default 2000 ms it
     * closes itself after two seconds; 0 or a negative value keeps it until dismissLoadingDialog.
     */
    private fun showLoadingDialog(autoDismissMills: Long = 2000) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        if (loadingDialog?.isAdded == false) {
            weakActivity.get()?.let { loadingDialog?.show(it.supportFragmentManager) }

        }
        if (autoDismissMills > 0) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                delay(autoDismissMills)
                loadingDialog?.dismissAllowingStateLoss()
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
    }

    /**
     * One payload may carry radio, screenDisplay, ambientLight and sleepMode sections. Each
     * section that is present sends its own command and answers on its own. The cached device info
     * is changed in place before each command, so reads see the new value at once.
     */
    private suspend fun handleSetHorizon3Feature(
        activity: Activity,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val content = data?.toString()
        Logger.d(TAG, "handleSetHorizon3Feature() >>> $content")

        if (content.isNullOrBlank()) {
            Logger.w(TAG, "handleSetHorizon3Feature() >>> missing json content")
            callback("-1", null, null) // 未包含参数
            return
        }

        val device = device
        if (device == null) {
            Logger.w(
                TAG,
                "handleSetHorizon3Feature() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        val jsonObject = data as JsonObject
        val radioJsonObject = jsonObject.getAsJsonObject("radio")
        val radioId = radioJsonObject?.get("id")?.asInt
        Logger.i(TAG, "handleSetHorizon3Feature() >>> radio:$radioJsonObject")
        // Picks the first preset whose stationIndex equals the id and makes it active. When its
        // radio type differs from the current one, the loading dialog shows for its default two
        // seconds.
        radioId?.let { id ->
            device.radioInfo?.let { radioInfo ->
                radioInfo.presetStationList?.filter {
                    it.stationIndex == id
                }?.let { presetStations ->
                    Logger.d(
                        TAG,
                        "handleSetHorizon3Feature() >>> filterStation:$presetStations"
                    )
                    presetStations.getOrNull(0)?.let { presentTarget ->
                        device.syncActivePresetStation(
                            getBLEProtocol(device),
                            TAG,
                            presentTarget
                        )
                        if (presentTarget.radioType != radioInfo.currentRadioType) {
                            showLoadingDialog()
                        }
                    }
                }
            }
        }

        val screenDisplayJsonObject = jsonObject.getAsJsonObject("screenDisplay")
        screenDisplayJsonObject?.get("brightness")?.asInt?.let { brightness ->
            val screenDisplayInfo = ScreenDisplayInfo().apply {
                displayBrightness = brightness
            }
            // 内存中直接挂载 更改状态
            device.screenDisplayInfo?.displayBrightness = brightness

            // The command carries a fresh ScreenDisplayInfo that holds only the brightness; the
            // command type tells the device which field is set.
            device.updateScreenDisplayInfo(
                getBLEProtocol(device),
                screenDisplayInfo,
                ScreenDisplayInfo.Command.Brightness
            )
            callback("0", null, null)
            Logger.i(TAG, "setScreenBrightness=${brightness}")
        }

        val ambientLight = jsonObject.getAsJsonObject("ambientLight")
        val ambientLightStatus = ambientLight?.get("enable")?.asBoolean
        val ambientLightBrightness = ambientLight?.get("brightness")?.asInt
        val ambientLightTempColor = ambientLight?.get("temperature")?.asInt
        // Ambient status, brightness and colour temperature are each sent as a separate command,
        // each with its own command type.
        ambientLightStatus?.let { status ->
            val ambientLightInfo = AmbientLightInfo().apply {
                isActive = status
            }
            // 内存中直接挂载 更改状态
            device.ambientLightInfo?.isActive = status

            device.updateAmbientLightInfo(
                getBLEProtocol(device),
                ambientLightInfo,
                AmbientLightInfo.Command.Status
            )
            callback("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo Status=${status}")
        }
        ambientLightBrightness?.let { brightness ->
            val ambientLightInfo = AmbientLightInfo().apply {
                lightBrightness = brightness
            }
            device.ambientLightInfo?.lightBrightness = brightness
            device.updateAmbientLightInfo(
                getBLEProtocol(device),
                ambientLightInfo,
                AmbientLightInfo.Command.Brightness
            )
            callback("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo Brightness=${brightness}")
        }
        ambientLightTempColor?.let { tempColor ->
            val ambientLightInfo = AmbientLightInfo().apply {
                lightTemperatureColor = tempColor
            }
            // 内存中直接挂载 更改状态
            device.ambientLightInfo?.lightTemperatureColor = tempColor
            device.updateAmbientLightInfo(
                getBLEProtocol(device),
                ambientLightInfo,
                AmbientLightInfo.Command.TemperatureColor
            )
            callback("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo TemperatureColor=${tempColor}")
        }

        val sleepModeJsonObject = jsonObject.getAsJsonObject("sleepMode")
        // Sleep mode is the one section that waits for the device. A failed set answers "-1" even
        // though the cached flag was already changed.
        sleepModeJsonObject?.get("enable")?.asBoolean?.let { status ->
            val sleepModeInfo = SleepModeInfo().apply {
                isActive = status
            }

            // 内存中直接挂载 更改状态
            device.sleepModeInfo?.isActive = status

            val result = device.syncSetSleepModeInfo(TAG, getBLEProtocol(device), sleepModeInfo, SleepModeInfo.Command.Status)
            if (result) {
                callback("0", null, null)
            } else {
                callback("-1", null, null)
                Logger.d(TAG, "handlerGetHorizon3ScreenDisplay >>> syncSetSleepModeInfo false")
            }
            Logger.i(TAG, "setSleepModeInfo=${status}")
        }
    }

    /**
     * 根据 event 打开对应的 Horizon 3 功能页面
     */
    private fun handleHorizon3Feature(
        activity: DeviceControlHybridActivity,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {

        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "handleHorizon3Feature() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        Logger.d(TAG, "handleHorizon3Feature data = ${data?.toString()}")
        val event = data?.get("event")?.asString
        when (event) {
            "bedtime" -> {
                // portal
                SetBedtimeActivity.launch(activity, uuid)
            }
            "screenSaver" -> {
                // portal
                SetScreenSaverActivity.launch(activity, uuid)
            }
            "alarm" -> {
                // portal
                BTHorizonAlarmsActivity.portal(activity, launcher, device)
            }
            "radio" -> {
                // portal
                RadioActivity.portal(activity, launcher, device)
            }
            else -> {}
        }
        callback("0", null, null)
    }

    /**
     * 访问产品设置
     */
    private fun handleProductSetting(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "handleProductSetting() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        Logger.d(TAG, "handleProductSetting() >>> ")
        if (BaseProductSettingsActivity.portal(activity, device, 0)) {
            callback("0", null, null)
        } else {
            callback("-1", null, null) // 失败
        }
    }

    /**
     * A payload without enable, resetPatternColorId and setLightWandEffect is treated as a slider
     * drag and marks the debouncer as tracking. Any of the three fields clears tracking. The
     * repository then applies the payload and answers.
     */
    private fun handleSetHKStudioLightInfo(
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "handleSetHKStudioLightInfo() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        Logger.d(
            TAG,
            "handleSetHKStudioLightInfo() >>> ${System.identityHashCode(device.bleDevice)},${
                System.identityHashCode(device.gattSession)
            },"
        )

        Logger.i(
            TAG,
            "handleSetHKStudioLightInfo() >>> LIGHT_INFO_RELATED uuid[${uuid}] data:$data"
        )
        data?.let { data ->
            data.toString()?.let { content ->
                val defaultFilledInfo = GsonUtil.parseJsonToBean(
                    content,
                    JSHKStudioLightInfo::class.java
                )
                if (defaultFilledInfo == null) {
                    Logger.w(
                        TAG,
                        "handleSetHKStudioLightInfo() >>> content to bean error"
                    )
                    callback("-1", null, null) // 参数非法
                    return
                }
                if (defaultFilledInfo.enable == null
                    && defaultFilledInfo.resetPatternColorId == null
                    && defaultFilledInfo.setLightWandEffect == null
                ) {
                    seekBarDebouncer.setTrackingState()
                } else {
                    seekBarDebouncer.resetTrackingState()
                }
            }
        }
        // The raw payload goes to the repository, null included, and its result code becomes the
        // page's answer.
        hkStudioRepository?.setStudioLightInfo(device, TAG, data) { result ->
            callback(result, null, null)
        }
    }

    /**
     * The repository reads the studio light info and replies through its callback; it is
     * serialized to JSON for the page.
     */
    private suspend fun handleGetHKStudioLightInfo(
        callback: (String?, String?, JSONObject?) -> Unit,
    ) {
        val device = device
        if (device == null) {
            Logger.e(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        hkStudioRepository?.getStudioLightInfo(device, TAG) { lightInfo ->
            Logger.i(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED lightInfo:\n${lightInfo}"
            )
            val passbackJsonStr = GsonUtil.parseBeanToJson(lightInfo)
            Logger.i(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED passback:\n${passbackJsonStr}"
            )
            callback("0", null, JSONObject(passbackJsonStr))
        }
    }
    /**
     * A missing device finishes the activity before anything is set up. Otherwise the repositories
     * are created before the observers and the analytics, and the initial requests go out last.
     */
    public override fun onCreate(owner: LifecycleOwner) {
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "onCreate() >>> cant find device instance by uuid[$uuid]")
            weakActivity.get()?.finish()
            return
        }
        customEQRepository = CustomEQRepository()
        hkStudioRepository = HKStudioRepository()
        bindPlayInfoRelatedData(owner)
        super.reportV5Analytics(owner, viewModelScope)
        reqEasyMicInfo()
        reqLeAudioConnection()
        reqFeedbackTone()
        reqEasySingMicInfo()
    }

    /**
     * Needs the player view model; without it no playback observers are attached and play info
     * reaches the page only through onResume and handleGetPlayInfo.
     */
    private fun bindPlayInfoRelatedData(owner: LifecycleOwner) {
        val playerViewModel = getPlayerViewModel()
        if (playerViewModel == null) {
            Logger.w("AbsPBHybridViewModel", "bindPlayInfoRelatedData() >>> missing playerViewModel")
            return
        }
        Logger.d("AbsPBHybridViewModel", "bindPlayInfoRelatedData() >>> ")
        // Every player field rebuilds the whole play info from the device; the field name only
        // drives logging and the input source light refresh below. Names and duration stay null
        // until the speaker reports them.
        playerViewModel.isPlaying.singleObserve(owner) {
            beforeNotifyPlayInfo("isPlaying",
                device?.toPlayOrRadioInfo()
            )
        }
        playerViewModel.inputSource.singleObserve(owner) {
            beforeNotifyPlayInfo("inputSource",
                device?.toPlayOrRadioInfo()
            )
        }
        (playerViewModel.songName as androidx.lifecycle.LiveData<String?>).singleObserve(owner) {
            beforeNotifyPlayInfo("songName",
                device?.toPlayOrRadioInfo()
            )
        }
        (playerViewModel.artistName as androidx.lifecycle.LiveData<String?>).singleObserve(owner) {
            beforeNotifyPlayInfo("artistName",
                device?.toPlayOrRadioInfo()
            )
        }
        (playerViewModel.durationMills as androidx.lifecycle.LiveData<Long?>).singleObserve(owner) {
            beforeNotifyPlayInfo("durationMills",
                device?.toPlayOrRadioInfo()
            )
        }
        playerViewModel.currentMills.singleObserve(owner) {
            beforeNotifyPlayInfo("currentMills",
                device?.toPlayOrRadioInfo()
            )
        }
        playerViewModel.volume.singleObserve(owner) {
            beforeNotifyPlayInfo("volume",
                device?.toPlayOrRadioInfo()
            )
        }
    }

    /**
     * An inputSource change on a pid with light control also pushes the studio light info, so
     * light state follows the new source.
     */
    private fun beforeNotifyPlayInfo(from: String, info: PlayInfo?) {
        Logger.d("AbsPBHybridViewModel", "beforeNotifyPlayInfo() >>> from: $from") 
        notifyPlayInfo(info)
        if ("inputSource" == from) {
            val device = device
            if (device?.pid.isSupportLightControl()) {
                Logger.d("AbsPBHybridViewModel", "beforeNotifyPlayInfo() >>> notifyStudioLightInfo:")
                notifyStudioLightInfo()
            }
        }
    }

    /**
     * The listener is registered before the snapshot is pushed. A stand-by device gets no
     * snapshot, only the device-info request.
     */
    override fun onResume(owner: LifecycleOwner) {
        Logger.d("AbsPBHybridViewModel", "onResume() >>> UUID[$uuid]")
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "onResume() >>> cant find device instance by UUID[$uuid]")
            weakActivity.get()?.finish()
            return
        }
        device.registerDeviceListener(deviceListener)
        if (!device.isStandByMode()) {
            notifyDeviceInfos()
            notifyPlayInfo(device.toPlayOrRadioInfo())
            notifyMicEffectInfo()
            notifyPartyBoxFeature()
        }
        // Home BT speakers skip this request; requestHomeBTInfo sends theirs after a launched page
        // returns.
        viewModelScope.launch {
            if (!device.isHomeBtCategory()) {
                device.reqDeviceInfo(getBLEProtocol(device))
            }
        }
    }

    /**
     * Sends a device-info request only for Home BT pids, on the IO dispatcher.
     */
    fun requestHomeBTInfo(device: PartyBoxDevice) {
        Logger.e("AbsPBHybridViewModel", "requestHomeBTInfo() >>>")
        val pid = device.pid
        if (pid != null && pid.isHomeBtCategory()) {
            viewModelScope.launch(DISPATCHER_IO) {
                device.reqDeviceInfo(getBLEProtocol(device))
            }
        }
    }

    public override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Removing the listener stops page refreshes while the screen is in the background;
        // onResume adds it back and pushes a new snapshot.
        device?.unregisterDeviceListener(deviceListener)
    }

    /**
     * Closes every dialog this class tracks, restores the LED when a blink is pending and clears
     * the seek bar tracking before the repositories are released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stereoSwitchChannelDialog?.dismiss()
        pBBottomConfirmDialog?.dismiss()
        restoreFactoryDialog?.dismiss()
        restoreFactoryDialog = null
        mUngroupDialog?.dismiss()
        mUngroupDialog = null
        dismissLoadingDialog()
        loadingDialog = null
        if (restorePrimaryGreenLed) {
            val device = device
            if (device != null) {
                device.identifyDevice(getBLEProtocol(device), EnumIdentifyDevice.NORMAL, EnumIdentifyDevice.NORMAL)
            }
        }
        seekBarDebouncer.resetTrackingState()
        releaseRepository()
    }

    /**
     * Chooses one of three light shapes: studio for Home BT speakers with light control, PartyBox
     * BT for PB-category devices, and the generic shape for others. A generic info that cannot be
     * collected pushes nothing.
     */
    fun notifyLightInfo() {
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "notifyLightInfo() >>> LIGHT_INFO_RELATED cant find device instance by uuid[$uuid]")
            return
        }
        val isStudioDevice = device.isHomeBtCategory() && device.isSupportLightControl()
        Logger.d("AbsPBHybridViewModel", "notifyLightInfo() >>> LIGHT_INFO_RELATED uuid[$uuid] isStudioDevice : $isStudioDevice")
        if (isStudioDevice) {
            notifyStudioLightInfo()
        } else if (device.isPBCategory()) {
            notifyPartyBoxBtLightInfo()
        } else {
            val info = with(BeanMap) { device.collectLightInfo() }
            if (info == null) {
                Logger.e("AbsPBHybridViewModel", "notifyLightInfo() >>> LIGHT_INFO_RELATED uuid[$uuid] cant find lightInfo")
                return
            }
            Logger.d("AbsPBHybridViewModel", "notifyLightInfo target : $info")
            notifyLightInfo(info)
        }
    }

    /**
     * Pushes the device's own info and its secondary speakers. Studio-light speakers also push
     * light info when the source has changed since the last play-info build. Instant-pair speakers
     * also push their air touch status.
     */
    fun notifyDeviceInfos() {
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "notifyDeviceInfo() >>> cant find device instance by uuid[$uuid]")
            return
        }
        notifyDeviceInfo(with(BeanMap) { device.selfToDeviceInfo() })
        notifySecondaryDeviceInfos(with(BeanMap) { device.toSecondaryDeviceInfoList() })
        if (device.pid.isHomeBtCategory() && device.pid.isSupportLightControl() && isAudioSourceChanged()) {
            val lastAudioSource = lastAudioSource
            val audioSource = device.audioSource
            Logger.d("AbsPBHybridViewModel", "notifyDeviceInfo() >>> audio source change:$lastAudioSource, current $audioSource" )
            notifyStudioLightInfo()
        }
        if (device.isSupportInstantPair()) {
            notifyAirTouchGroupStatus(AirTouchGroupStatus(device.airTouchGroupStatus.value))
        }
    }

    private fun notifyStudioLightInfo() {
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "notifyStudioLightInfo() >>> cant find device instance by uuid[$uuid]")
            return
        }
        val info = with(BeanMap) { device.collectStudioLightInfo() }
        if (info == null) {
            Logger.e("AbsPBHybridViewModel", "notifyStudioLightInfo() >>> cant find studio light info")
            return
        }
        Logger.d("AbsPBHybridViewModel", "notifyStudioLightInfo : $info")
        // Invalidated studio info is not pushed, so the page keeps its previous light state.
        if (with(BeanMap) { info.isInvalidated() }) {
            Logger.e("AbsPBHybridViewModel", "notifyStudioLightInfo() >>> light info is invalidated")
            return
        }
        notifyHKStudioLightInfo(info)
    }

    private fun notifyPartyBoxBtLightInfo() {
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "notifyPartyBoxBtLightInfo() >>> cant find device instance by uuid[$uuid]")
            return
        }
        // Collected with BeanMap from the device's cached light fields; null pushes nothing.
        val info = with(BeanMap) { device.collectPartyBoxBtLightInfo() }
        if (info == null) {
            Logger.e("AbsPBHybridViewModel", "notifyPartyBoxBtLightInfo() >>> cant find studio light info")
            return
        }
        Logger.d("AbsPBHybridViewModel", "notifyPartyBoxBtLightInfo : $info")
        notifyPartyBoxBtLightInfo(info)
    }

    fun BatteryInfo.isValidate(): Boolean {
        val value: Int? = batteryLv
        // && binds tighter than ||, so this reads (value > 0) or charging. Charging alone counts
        // as valid even with a null or zero level; value 0 with isCharging null gives false.
        return value != null && value > 0 || true == this.isCharging
    }

    /**
     * Builds EQ settings for the page through EQExts and the repository. The push is skipped while
     * the repository reports seeking, so updates from a drag in progress do not reach the page.
     */
    internal suspend fun notifyEQInfo() {
        val context = weakActivity.get()
        if (context == null) {
            Logger.e("AbsPBHybridViewModel", "notifyEQInfo() >>> missing context")
            return
        }
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "notifyEQInfo() >>> missing device instance by uuid[$uuid]")
            return
        }
        Logger.d("AbsPBHybridViewModel", "device?.rawEQSettings : ${device.rawEQSettings}")
        val settings = with(EQExts) { device.toEQSettings(context) }
        if (settings == null) {
            Logger.e("AbsPBHybridViewModel", "notifyEQInfo() >>> fail to exec toEQSettings")
            return
        }
        val rsp = customEQRepository?.toGetEQ(device, settings, context, "AbsPBHybridViewModel")
        if (rsp == null) {
            Logger.e("AbsPBHybridViewModel", "notifyEQInfo() >>> fail to exec toGetEQ")
            return
        }
        val isSeeking = customEQRepository?.isSeeking() == true
        Logger.d("AbsPBHybridViewModel", "notifyEQInfo() >>> [${device.uuid}] isSeeking[$isSeeking] rsp:$rsp")
        if (isSeeking) {
            return
        }
        notifyEQInfo(rsp)
    }
    /**
     * Checks are ordered and cut short. A stand-by speaker answers "-1" at once. The easy-sing
     * dongle is fetched only when neither the speaker nor the wireless mic has an update. For
     * example, a speaker update gives available true and aiMicAvailable false without contacting
     * the dongle. Any throwable answers "-1".
     */
    private fun handleGetOtaStatus(
        activity: DeviceControlHybridActivity,
        callback: (result: String, error: String?, data: JSONObject?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A speaker in stand-by mode can't report its update status
                if (device?.isStandByMode() == true) {
                    callback("-1", "", null)
                    return@launch
                }
                val speakerOtaStatus =
                    syncGetRemoteUpdateModel(activity).await()?.isUpdateAvailable() == true

                // True when the speaker supports wireless-mic OTA and the call above stored a mic
                // model.
                val addonOtaStatus =
                    if (device?.isWirelessMicOtaAvailable == true && micRemoteUpdateModel != null) true
                    else false

                val easySingOtaStatus =
                    if (speakerOtaStatus || addonOtaStatus) false else syncGetEasySingMicRemoteUpdateModel(activity).await()?.isUpdateAvailable() == true

                val statusJson = UtilTools.toJSONObj(
                    OTAStatus(
                        available = speakerOtaStatus,
                        micAvailable = addonOtaStatus,
                        aiMicAvailable = easySingOtaStatus
                    )
                )

                callback("0", null, statusJson)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                callback("-1", "", null)
            }
        }
    }

    /**
     * A device with a blank or missing pid gets default ProductSettings in the reply. Otherwise
     * the reply carries no data, and the settings follow as a push from notifyProductSetting.
     */
    fun handleGetProductSettings(
        activity: DeviceControlHybridActivity,
        callback: (result: String, error: String?, data: JSONObject?) -> Unit
    ) {
        if (device?.pid.isNullOrBlank()) {
            Logger.i(TAG, "handleGetProductSettings() >>> mainPid is null. device[$uuid]")
            callback("0", null, UtilTools.toJSONObj(ProductSettings()))
        } else {
            callback("0", null, null)
            notifyProductSetting()
        }
    }

    /**
     * Loads the device features first when none are cached, since every field below depends on
     * them. Each optional field stays null when the feature is unsupported.
     */
    internal fun notifyProductSetting() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            if (device?.deviceFeature == null) {
                // Device features are needed below; load them first
                withContext(DISPATCHER_DEFAULT) {
                    syncGetDeviceFeature()
                }
            }
            var mic: MICSensitivity? = null
            if (AppConfigurationUtils.isSupportMicSensitivity(device?.pid)) {
                mic = MICSensitivity().apply {
                    mic1Level = device?.mic1Sensitivity
                    mic2Level = device?.mic2Sensitivity
                }
            }
            // The easy-sing level is recorded only when the mic block exists, that is, when mic
            // sensitivity is supported for the pid.
            if (device?.generalMicInfo?.easySingDongleConnectStatus == true) {
                mic?.easyMicLevel = device?.generalMicInfo?.micSensitivity
            }
            var usbWorkingMode: USBWorkingMode? = null
            val usbAbility =
                device?.deviceFeature?.getSupportUsbPortWorkingMode()
            usbAbility?.let {
                // For example, ability 0x01 gives USBWorkingMode(type 1, current mode), and any
                // other value leaves usbWorkingMode null.
                when (it.toInt()) {
                    0x01, 0x02 -> {
                        usbWorkingMode = USBWorkingMode(type = it.toInt(), mode = device?.usbPortWorkingMode)
                    }
                    else -> {

                    }
                }
            }
            Logger.d(
                TAG,
                "handleGetProductSettings() >>> usbPortWorkingMode[$usbWorkingMode]"
            )
            val feedbackTone =
                device?.let {
                    if (it.deviceFeature?.getSupportFeedbackTone() == true) it.isFeedbackToneOn
                    else null
                }
            val leAudio = device
                ?.let {
                    if (isPhoneSupportLEAudio() && it.deviceFeature?.getSupportLeAudio() == true) {
                        //如果手机支持广播就获取广播的值，如果不支持那么不填就按false处理
                        it.isLeAudioOn
                    } else {
                        null
                    }
                }

            // supportRename is always true; the rest come from the feature checks above.
            val block = ProductSettings(
                supportRename = true,
                feedbackToneStatus = feedbackTone,
                leAudioStatus = leAudio,
                topPanelLockStatus = device
                    ?.let {
                        if (it.deviceFeature?.getSupportLockTopPanel() == true) it.isLockTopPanelOn
                        else null
                    },
                supportAuracastAssistant = device
                    ?.let {
                        it.deviceFeature?.getSupportAuracastAssistant()
                    },
                usbWorkingMode = usbWorkingMode,
                micSensitivity = mic,
                supportAuracastQuality = device?.deviceFeature?.getSupportAuracastSq()
            )
            notifyProductSetting(block)
        }
    }

    /**
     * ERROR_CODE and RESULT_CODE are the same "-1" and "0" that the other handlers write inline.
     */
    companion object {
        private const val TAG = "AbsPBHybridViewModel"
            private const val ERROR_CODE: String = "-1"
        private const val RESULT_CODE: String = "0"
    }
}
