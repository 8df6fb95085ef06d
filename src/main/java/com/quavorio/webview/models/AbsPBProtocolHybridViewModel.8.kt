package com.quavorio.webview.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.getBLEProtocol
import com.quavorio.singleObserve
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.connect.isHomePbCategory
import com.quavorio.connect.isPBCategory
import com.quavorio.connect.isSupportInstantPair
import com.quavorio.connect.isSupportLightControl
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.control.StereoSwitchChannelDialog
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.eq.EQExts
import com.quavorio.log.Logger
import com.quavorio.product.list.PBBottomConfirmDialog
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.AirTouchGroupStatus
import com.quavorio.webview.BatteryInfo
import com.quavorio.webview.BeanMap
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.repository.CustomEQRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

// Base view model of the PartyBox protocol hybrid pages: follows the page lifecycle, observes
// the player and the device, and pushes device, light, EQ and play information to the web page.
abstract class AbsPBProtocolHybridViewModel(
    private val weakActivity: WeakReference<DeviceControlHybridActivity>,
    private val uuid: String
) : ViewModel(),
    IHybridViewModel<
            PartyBoxBusinessSession,
            PartyBoxSppBusiness,
            PartyBoxBTDevice, GeneralRole, GeneralRole,
            PartyBoxBTDevice, PartyBoxDevice
            > {
    private var lastAudioSource: AudioSource? = null
    private var pBBottomConfirmDialog: PBBottomConfirmDialog? = null
    private var restorePrimaryGreenLed: Boolean = false
    private var stereoSwitchChannelDialog: StereoSwitchChannelDialog? = null
    private var customEQRepository: CustomEQRepository? = null

    public override fun onCreate(owner: LifecycleOwner) {
        // Without a device the page can't work, so the activity is closed. The weak reference may
        // already be cleared, in which case nothing is finished.
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "onCreate() >>> cant find device instance by uuid[$uuid]")
            weakActivity.get()?.finish()
            return
        }
        bindPlayInfoRelatedData(owner)
        super.reportV5Analytics(owner, viewModelScope)
        reqEasyMicInfo()
        reqLeAudioConnection()
        reqFeedbackTone()
        reqEasySingMicInfo()
    }

    private fun bindPlayInfoRelatedData(owner: LifecycleOwner) {
        val playerViewModel = playerViewModel
        if (playerViewModel == null) {
            Logger.w("AbsPBHybridViewModel", "bindPlayInfoRelatedData() >>> missing playerViewModel")
            return
        }
        Logger.d("AbsPBHybridViewModel", "bindPlayInfoRelatedData() >>> ")
        // Every player field rebuilds the whole play info from the device; the field name only
        // drives logging and the input source light refresh below.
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
        playerViewModel.songName.singleObserve(owner) {
            beforeNotifyPlayInfo("songName",
                device?.toPlayOrRadioInfo()
            )
        }
        playerViewModel.artistName.singleObserve(owner) {
            beforeNotifyPlayInfo("artistName",
                device?.toPlayOrRadioInfo()
            )
        }
        playerViewModel.durationMills.singleObserve(owner) {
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

    private fun beforeNotifyPlayInfo(from: String, info: PlayInfo?) {
        Logger.d("AbsPBHybridViewModel", "beforeNotifyPlayInfo() >>> from: $from") 
        notifyPlayInfo(info)
        // A changed input source also resends studio light info, but only for devices with light
        // control.
        if ("inputSource" == from) {
            val device = device
            if (isSupportLightControl(device?.pid)) {
                Logger.d("AbsPBHybridViewModel", "beforeNotifyPlayInfo() >>> notifyStudioLightInfo:")
                notifyStudioLightInfo()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger.d("AbsPBHybridViewModel", "onResume() >>> UUID[$uuid]")
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "onResume() >>> cant find device instance by UUID[$uuid]")
            weakActivity.get()?.finish()
            return
        }
        // Registered on every resume and removed in onPause, so callbacks only arrive while the
        // page is in front and repeated resumes don't stack listeners.
        device.registerDeviceListener(deviceListener)
        // In standby the page is not refreshed with device, play, mic or feature info, but the
        // status request below is still sent.
        if (!device.isStandByMode) {
            notifyDeviceInfos()
            notifyPlayInfo(device.toPlayOrRadioInfo())
            notifyMicEffectInfo()
            notifyPartyBoxFeature()
        }
        // viewModelScope runs on the main dispatcher and is cancelled when the model is cleared.
        // Home PB devices are skipped; home BT devices are polled through requestHomeBTInfo on the
        // IO dispatcher instead.
        viewModelScope.launch {
            if (isHomePbCategory(device) == false) {
                device.requestDeviceStatus()
            }
        }
    }

    fun requestHomeBTInfo(device: PartyBoxDevice) {
        Logger.e("AbsPBHybridViewModel", "requestHomeBTInfo() >>>")
        val pid = device.pid
        if (pid != null && isHomeBtCategory(pid)) {
            viewModelScope.launch(DISPATCHER_IO) {
                device.requestDeviceStatus()
            }
        }
    }

    public override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        device?.unregisterDeviceListener(deviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Open dialogs are dismissed before the owner is destroyed.
        stereoSwitchChannelDialog?.dismiss()
        pBBottomConfirmDialog?.dismiss()
        // When flagged, the identify indication is set back to NORMAL for both arguments before
        // the page goes away. A missing device skips this.
        if (restorePrimaryGreenLed) {
            val device = device
            if (device != null) {
                device.identifyDevice(getBLEProtocol(device), EnumIdentifyDevice.NORMAL, EnumIdentifyDevice.NORMAL)
            }
        }
        seekBarDebouncer.resetTrackingState()
    }

    fun notifyLightInfo() {
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "notifyLightInfo() >>> LIGHT_INFO_RELATED cant find device instance by uuid[$uuid]")
            return
        }
        // Studio devices need both the home BT category and light control. Studio is checked
        // before the PB category, and anything else falls back to the generic light info.
        val isStudioDevice = isHomeBtCategory(device) && isSupportLightControl(device)
        Logger.d("AbsPBHybridViewModel", "notifyLightInfo() >>> LIGHT_INFO_RELATED uuid[$uuid] isStudioDevice : $isStudioDevice")
        if (isStudioDevice) {
            notifyStudioLightInfo()
        } else if (isPBCategory(device)) {
            notifyPartyBoxBtLightInfo()
        } else {
            val info = BeanMap.collectLightInfo(device)
            if (info == null) {
                Logger.e("AbsPBHybridViewModel", "notifyLightInfo() >>> LIGHT_INFO_RELATED uuid[$uuid] cant find lightInfo")
                return
            }
            Logger.d("AbsPBHybridViewModel", "notifyLightInfo target : $info")
            notifyLightInfo(info)
        }
    }

    fun notifyDeviceInfos() {
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "notifyDeviceInfo() >>> cant find device instance by uuid[$uuid]")
            return
        }
        notifyDeviceInfo(with(BeanMap) { device.selfToDeviceInfo() })
        notifySecondaryDeviceInfos(BeanMap.toSecondaryDeviceInfoList(device))
        // Studio light info is resent here only when isAudioSourceChanged() reports a change.
        if (isHomeBtCategory(device.pid) && isSupportLightControl(device.pid) && isAudioSourceChanged()) {
            val lastAudioSource = lastAudioSource
            val audioSource = device.audioSource
            Logger.d("AbsPBHybridViewModel", "notifyDeviceInfo() >>> audio source change:$lastAudioSource, current $audioSource" )
            notifyStudioLightInfo()
        }
        if (isSupportInstantPair(device)) {
            // Only devices with instant pair receive the air touch group status. Its current value
            // is wrapped as it is at this moment.
            notifyAirTouchGroupStatus(AirTouchGroupStatus(device.airTouchGroupStatus.value))
        }
    }

    private fun notifyStudioLightInfo() {
        val device = device
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "notifyStudioLightInfo() >>> cant find device instance by uuid[$uuid]")
            return
        }
        val info = BeanMap.collectStudioLightInfo(device)
        if (info == null) {
            Logger.e("AbsPBHybridViewModel", "notifyStudioLightInfo() >>> cant find studio light info")
            return
        }
        Logger.d("AbsPBHybridViewModel", "notifyStudioLightInfo : $info")
        // Invalidated studio light info is never sent to the page.
        if (BeanMap.isInvalidated(info)) {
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
        val info = BeanMap.collectPartyBoxBtLightInfo(device)
        if (info == null) {
            Logger.e("AbsPBHybridViewModel", "notifyPartyBoxBtLightInfo() >>> cant find studio light info")
            return
        }
        Logger.d("AbsPBHybridViewModel", "notifyPartyBoxBtLightInfo : $info")
        notifyPartyBoxBtLightInfo(info)
    }

    fun BatteryInfo.isValidate(): Boolean {
        val value: Int? = value
        // && binds tighter than ||, so this reads (value > 0) or charging. Charging alone counts
        // as valid even with a null or zero level; value 0 with isCharge null gives false.
        return value != null && value > 0 || true == this.isCharge
    }

    private suspend fun notifyEQInfo() {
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
        // If the raw settings can't be converted, nothing is fetched or sent.
        val settings = with(EQExts) { device.toEQSettings(context) }
        if (settings == null) {
            Logger.e("AbsPBHybridViewModel", "notifyEQInfo() >>> fail to exec toEQSettings")
            return
        }
        // A null repository or a null response both end here without notifying the page.
        val rsp = customEQRepository?.toGetEQ(device, settings, context, "AbsPBHybridViewModel")
        if (rsp == null) {
            Logger.e("AbsPBHybridViewModel", "notifyEQInfo() >>> fail to exec toGetEQ")
            return
        }
        val isSeeking = customEQRepository?.isSeeking == true
        Logger.d("AbsPBHybridViewModel", "notifyEQInfo() >>> [${device.uuid}] isSeeking[$isSeeking] rsp:$rsp")
        // While the repository reports seeking, the fetched response is dropped and nothing is
        // pushed to the page.
        if (isSeeking) {
            return
        }
        notifyEQInfo(rsp)
    }
}
