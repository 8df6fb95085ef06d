/*
 * Keeps a hybrid device-control screen in step with one party-box device, looked up again by uuid
 * through getDevice() on each call, and pushes its device, battery, play, light and EQ state out
 * through the notify methods of IHybridViewModel. onCreate checks that the device exists and binds
 * player observers, onResume registers deviceListener and pushes a full snapshot, onPause
 * unregisters the listener, and onDestroy dismisses dialogs and resets the debouncer. Device
 * callbacks and player changes both feed the same notify methods, so each push rebuilds its
 * payload from current device state rather than from the callback argument.
 */
package com.quavorio.webview.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.getBLEProtocol
import com.quavorio.singleObserve
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.connect.isSupportLightControl
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.control.StereoSwitchChannelDialog
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools.foundSecondaryDeviceOnline
import com.quavorio.eq.EQExts.toEQSettings
import com.quavorio.log.Logger
import com.quavorio.product.list.PowerOffConfirmDialog
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.BatteryInfo
import com.quavorio.webview.BeanMap.collectLightInfo
import com.quavorio.webview.BeanMap.collectStudioLightInfo
import com.quavorio.webview.BeanMap.isInvalidated
import com.quavorio.webview.BeanMap.toBatteryInfo
import com.quavorio.webview.BeanMap.toDeviceInfo
import com.quavorio.webview.BeanMap.toSecondaryDeviceInfoList
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.repository.CustomEQRepository
import com.galsaza.utils.SeekBarDebouncer
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * weakActivity is held weakly, so every use goes through get() and handles a null activity by
 * skipping the step.
 */
class PartyBoxHybridViewModel(
    internal val weakActivity: WeakReference<DeviceControlHybridActivity>,
    val uuid: String,
) : ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    /**
     * Logged as the previous source when notifyDeviceInfos sees an audio source change.
     */
    private var lastAudioSource: AudioSource? = null
    /**
     * Both dialog fields are dismissed in onDestroy if they are non-null.
     */
    private var powerOffConfirmDialog: PowerOffConfirmDialog? = null
    private var stereoSwitchChannelDialog: StereoSwitchChannelDialog? = null
    /**
     * When this is null, notifyEQInfo gets a null response and stops before pushing anything.
     */
    private var customEQRepository: CustomEQRepository? = null

    /**
     * Bounded by HybridASRMaxValue and HybridASRMinValue; its tracking state is reset in
     * onDestroy.
     */
    val seekBarDebouncer: SeekBarDebouncer = SeekBarDebouncer(HybridASRMaxValue, HybridASRMinValue)

    /**
     * One object implements all seven listener interfaces, so the single register in onResume and
     * unregister in onPause attach and detach every callback together.
     */
    private val deviceListener = object : IGattListener.ILightListener,
        IGattListener.IModeCallback, IGattListener.IEqListener,
        IGattListener.IGeneralListener,
        IGattListener.IBatteryListener, IGattListener.IExclusiveListener,
        IGattListener.ISourceCallback {
        override fun onMode(mode: DeviceMode?) {}

        // Calls the no-argument reportV5Analytics, unlike onCreate, which passes the owner and
        // viewModelScope.
        override fun onDeviceInfo(mode: DeviceMode?, info: SystemInfoUpdate) {
            reportV5Analytics()
        }

        // Only an ArrayList whose first element is a GeneralRole triggers a refresh; an empty list
        // gives null from firstOrNull, and any other payload type is ignored.
        override fun onGeneral(obj: Any?) {
            when (obj) {
                is ArrayList<*> -> {
                    if (obj.firstOrNull() is GeneralRole) {
                        Logger.w("PartyBoxHybridViewModel", "deviceListener#onGeneral() >>> Role")
                        notifyDeviceInfos()
                    }
                }
            }
        }

        override fun onSource(source: SourceItem) {
            // A missing device or a missing deviceFeature counts as false, so source changes are
            // ignored unless supportMultiTwsSlave is explicitly true.
            val supportMultiTwsSlave = getDevice()?.deviceFeature?.supportMultiTwsSlave ?: false
            if (supportMultiTwsSlave) {
                Logger.w("PartyBoxHybridViewModel", "onSource() >>> $source")
                notifyDeviceInfos()
            }
        }

        override fun onPlayer(isPlaying: Boolean?) {
            Logger.w("PartyBoxHybridViewModel", "onPlayer() >>> $isPlaying")
            // The isPlaying argument is only logged; the play info pushed is rebuilt from the
            // device.
            getDevice()?.let { notifyPlayInfo(it) }
        }

        override fun onEq(obj: Any?) {
            Logger.w("PartyBoxHybridViewModel", "onEq() >>> $obj")
        }

        override fun onLight(obj: Any?) {
            Logger.w("PartyBoxHybridViewModel", "onLight() >>> $obj")
        }

        // The payload is ignored; the whole battery list is rebuilt from the device.
        override fun onBattery(obj: Any?) {
            notifyBatteryInfo()
        }

        override fun onExclusiveArea(status: ExclusiveAreaStatus, device: PartyBoxDevice) {
        }
    }


    /**
     * If no device matches uuid, the activity is finished when it still exists and nothing is
     * bound or requested.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val device = getDevice()
        if (null == device) {
            Logger.e("PartyBoxHybridViewModel", "onCreate() >>> cant find device instance by uuid[$uuid]")
            weakActivity.get()?.finish()
            return
        }
        bindPlayInfoRelatedData(owner)
        device.reqFeedbackTone(device.getBLEProtocol())
        reportV5Analytics(owner, viewModelScope)
    }

    /**
     * Each of the seven player fields triggers a full PlayInfo rebuild from the device, tagged
     * with the field name; the observed value itself is discarded. With no player view model these
     * observers are skipped, but onPlayer and onResume still push play info.
     */
    private fun bindPlayInfoRelatedData(owner: LifecycleOwner) {
        val vm = getPlayerViewModel()
        if (null == vm) {
            Logger.w("PartyBoxHybridViewModel", "bindPlayInfoRelatedData() >>> missing playerViewModel")
            return
        }
        Logger.d("PartyBoxHybridViewModel", "bindPlayInfoRelatedData() >>> ")
        vm.isPlaying.singleObserve(owner) {
            beforeNotifyPlayInfo("isPlaying", getDevice()?.toPlayInfo())
        }
        vm.inputSource.singleObserve(owner) {
            beforeNotifyPlayInfo("inputSource", getDevice()?.toPlayInfo())
        }
        vm.songName.singleObserve(owner) {
            beforeNotifyPlayInfo("songName", getDevice()?.toPlayInfo())
        }
        vm.artistName.singleObserve(owner) {
            beforeNotifyPlayInfo("artistName", getDevice()?.toPlayInfo())
        }
        vm.durationMills.singleObserve(owner) {
            beforeNotifyPlayInfo("durationMills", getDevice()?.toPlayInfo())
        }
        vm.currentMills.singleObserve(owner) {
            beforeNotifyPlayInfo("currentMills", getDevice()?.toPlayInfo())
        }
        vm.volume.singleObserve(owner) {
            beforeNotifyPlayInfo("volume", getDevice()?.toPlayInfo())
        }
    }

    /**
     * Of the seven tags, only "inputSource" also refreshes studio light info, and only when the
     * device pid supports light control.
     */
    private fun beforeNotifyPlayInfo(from: String, info: PlayInfo?) {
        Logger.d("PartyBoxHybridViewModel", "beforeNotifyPlayInfo() >>> from: $from")
        notifyPlayInfo(info = info)
        if (from == "inputSource") {
            val device = getDevice()
            if (device?.pid.isSupportLightControl()) {
                Logger.d("PartyBoxHybridViewModel", "beforeNotifyPlayInfo() >>> notifyStudioLightInfo:")
                notifyStudioLightInfo()
            }
        }
    }

    /**
     * The listener is registered even in standby mode, but the snapshot of device, battery,
     * analytics, play and mic effect info is pushed only when the device is not in standby.
     */
    override fun onResume(owner: LifecycleOwner) {
        Logger.d("PartyBoxHybridViewModel", "onResume() >>> UUID[${uuid}]")
        val device = getDevice()
        if (null == device) {
            Logger.e("PartyBoxHybridViewModel", "onResume() >>> cant find device instance by UUID[${uuid}]")
            weakActivity.get()?.finish()
            return
        }
        device.registerDeviceListener(deviceListener)
        if (!device.isStandByMode) {
            notifyDeviceInfos()
            notifyBatteryInfo()
            val deviceFeature = device.deviceFeature
            // A null supportDeviceAnalyticsInfo is treated like false.
            if (deviceFeature != null && true == deviceFeature.supportDeviceAnalyticsInfo) {
                requestAnalyticsData()
            }
            // Uses toPlayOrRadioInfo here, while the player observers use toPlayInfo.
            notifyPlayInfo(device.toPlayOrRadioInfo())
            notifyMicEffectInfo()
        }
    }

    /**
     * Acts only when pid is non-null and in the home BT category; the request runs on
     * DISPATCHER_IO inside viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun requestHomeBTInfo(device: PartyBoxDevice) {
        Logger.e("PartyBoxHybridViewModel", "requestHomeBTInfo() >>>")
        if (device.pid?.isHomeBtCategory() == true) {
            viewModelScope.launch(DISPATCHER_IO) {
                requestHomeBTInfo1(device)
            }
        }
    }

    /**
     * Pairs with the register in onResume, so no device callbacks arrive between a pause and the
     * next resume.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        getDevice()?.unregisterDeviceListener(deviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isAmbientSoundTransfer = false
        stereoSwitchChannelDialog?.dismiss()
        powerOffConfirmDialog?.dismiss()
        seekBarDebouncer.resetTrackingState()
    }


    /**
     * Studio devices (home BT category and light control) take the studio path; other devices need
     * a non-null lightInfo, which collectLightInfo maps before it is passed to the notifyLightInfo
     * overload.
     */
    internal fun notifyLightInfo() {
        val device = getDevice()
        if (null == device) {
            Logger.e(
                "PartyBoxHybridViewModel",
                "notifyLightInfo() >>> LIGHT_INFO_RELATED cant find device instance by uuid[${uuid}]"
            )
            return
        }
        val isStudioDevice =
            device.isHomeBtCategory() && device.isSupportLightControl()
        Logger.d(
            "PartyBoxHybridViewModel",
            "notifyLightInfo() >>> LIGHT_INFO_RELATED uuid[${uuid}] isStudioDevice : $isStudioDevice",
        )
        if (isStudioDevice) {
            notifyStudioLightInfo()
            return
        }
        val lightInfo = device.lightInfo
        if (null == lightInfo) {
            Logger.e(
                "PartyBoxHybridViewModel",
                "notifyLightInfo() >>> LIGHT_INFO_RELATED uuid[${uuid}] cant find lightInfo"
            )
            return
        }
        val target = collectLightInfo(lightInfo)
        Logger.d("PartyBoxHybridViewModel", "notifyLightInfo target : $target")
        notifyLightInfo(target)
    }

    /**
     * Primary and secondary device info are always pushed once the device is found; studio light
     * info is refreshed only when the pid is home BT, supports light control and
     * isAudioSourceChanged reports true.
     */
    internal fun notifyDeviceInfos() {
        val device = getDevice()
        if (null == device) {
            Logger.e(
                "PartyBoxHybridViewModel",
                "notifyDeviceInfo() >>> cant find device instance by uuid[${uuid}]"
            )
            return
        }
        notifyDeviceInfo(toDeviceInfo(device))
        notifySecondaryDeviceInfos(toSecondaryDeviceInfoList(device, "PartyBoxHybridViewModel"))
        if (device.pid.isHomeBtCategory()) {
            if (device.pid.isSupportLightControl()) {
                if (isAudioSourceChanged()) {
                    val pre = lastAudioSource
                    val cur = device.audioSource
                    Logger.d(
                        "PartyBoxHybridViewModel",
                        "notifyDeviceInfo() >>> audio source change:$pre, current $cur"
                    )
                    notifyStudioLightInfo()
                }
            }
        }
    }

    /**
     * Three guards must pass before notifyHKStudioLightInfo: a device must be found,
     * collectStudioLightInfo must return non-null, and the result must not be invalidated.
     */
    private fun notifyStudioLightInfo() {
        val device = getDevice()
        if (null == device) {
            Logger.e(
                "PartyBoxHybridViewModel",
                "notifyStudioLightInfo() >>> cant find device instance by uuid[${uuid}]"
            )
            return
        }
        val collectStudioLightInfo = collectStudioLightInfo(device)
        if (null == collectStudioLightInfo) {
            Logger.e("PartyBoxHybridViewModel", "notifyStudioLightInfo() >>> cant find studio light info")
            return
        }
        Logger.d("PartyBoxHybridViewModel", "notifyStudioLightInfo : $collectStudioLightInfo")
        if (collectStudioLightInfo.isInvalidated()) {
            Logger.e("PartyBoxHybridViewModel", "notifyStudioLightInfo() >>> light info is invalidated")
            return
        }
        notifyHKStudioLightInfo(collectStudioLightInfo)
    }

    /**
     * A null level counts as 0, so the info is valid when the level is positive or charging is
     * true. For example, value 0 with isCharge null is invalid, value 0 with isCharge true is
     * valid, and value 35 is valid.
     */
    fun BatteryInfo.isValidate() = (this.value ?: 0) > 0 || this.isCharge == true
    /**
     * The list always starts with the primary device and gets at most one more entry. A valid
     * secondaryInfo is used first; otherwise the entry comes from foundSecondaryDeviceOnline if it
     * finds a device. For example, secondaryInfo with batteryLv null and isCharging false fails
     * isValidate and falls through to the fallback.
     */
    internal fun notifyBatteryInfo() {
        val device = getDevice()
        if (null == device) {
            Logger.e(
                "PartyBoxHybridViewModel",
                "notifyBatteryInfo() >>> cant find device instance by uuid[${uuid}]"
            );
            return
        }
        val batteryInfos = mutableListOf(device.toBatteryInfo())
        val secondaryBatteryInfo = device.secondaryInfo?.let {
            BatteryInfo(
                isCharge = it.isCharging,
                isAcOnly = it.isAcWithoutBattery,
                value = it.batteryLv,
            )
        }
        Logger.d(
            "PartyBoxHybridViewModel",
            "notifyBatteryInfo() >>> secondaryBatteryInfo uuid[${uuid}],secondaryBatteryInfo[${secondaryBatteryInfo}]"
        )
        if (null != secondaryBatteryInfo && secondaryBatteryInfo.isValidate()) {
            batteryInfos.add(secondaryBatteryInfo)
        } else {
            device.foundSecondaryDeviceOnline()?.let { batteryInfos.add(it.toBatteryInfo()) }
        }
        // toList hands over a separate read-only copy of the mutable list.
        notifyBatteryInfo(batteryInfos.toList())
    }

    /**
     * Must run inside a coroutine. It needs an activity, a device, converted EQ settings and a
     * repository response, and returns at the first one missing.
     */
    private suspend fun notifyEQInfo() {
        val activity = weakActivity.get()
        if (null == activity) {
            Logger.e("PartyBoxHybridViewModel", "notifyEQInfo() >>> missing context")
            return
        }
        val device = getDevice()
        if (null == device) {
            Logger.e(
                "PartyBoxHybridViewModel",
                "notifyEQInfo() >>> missing device instance by uuid[$uuid]"
            )
            return
        }
        Logger.d("PartyBoxHybridViewModel", "device?.rawEQSettings : ${device.rawEQSettings}")
        val settings = device.toEQSettings(activity)
        if (null == settings) {
            Logger.e("PartyBoxHybridViewModel", "notifyEQInfo() >>> fail to exec toEQSettings")
            return
        }
        val rsp = customEQRepository?.toGetEQ(
            device = device, settings = settings, ctx = activity, logTag = "PartyBoxHybridViewModel"
        )
        if (null == rsp) {
            Logger.e("PartyBoxHybridViewModel", "notifyEQInfo() >>> fail to exec toGetEQ")
            return
        }
        val isSeeking = customEQRepository?.isSeeking ?: false
        Logger.d(
            "PartyBoxHybridViewModel",
            "notifyEQInfo() >>> [${device.UUID}] isSeeking[$isSeeking] rsp:$rsp"
        )
        // While the repository reports isSeeking, the fetched response is dropped and no EQ push
        // happens.
        if (isSeeking) {
            return
        }
        notifyEQInfo(rsp)
    }

}
