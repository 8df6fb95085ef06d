package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.util.isPhoneSupportLEAudio
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.MICSensitivity
import com.quavorio.webview.OTAStatus
import com.quavorio.webview.ProductSettings
import com.quavorio.webview.USBWorkingMode
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

abstract class AbsPBProtocolHybridViewModel(
    override val uuid: String
) :
    ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {
    companion object {
        private const val TAG = "AbsPBHybridViewModel"
    }

    private fun handleGetOtaStatus(
        activity: DeviceControlHybridActivity,
        callback: (result: String, error: String?, data: JSONObject?) -> Unit
    ) {
        // Runs in viewModelScope, so if the ViewModel is cleared first, the callback never fires.
        viewModelScope.launch {
            try {
                // A speaker in stand-by mode can't report its update status
                if (getDevice()?.isStandByMode() == true) {
                    // Stand-by and any thrown error both answer "-1" with an empty error and null
                    // data.
                    callback("-1", "", null)
                    return@launch
                }
                val speakerOtaStatus =
                    syncGetRemoteUpdateModel(activity).await()?.isUpdateAvailable() == true

                // The add-on flag needs both the device's wireless-mic flag and a non-null mic
                // update model.
                val addonOtaStatus =
                    if (getDevice()?.isWirelessMicOtaAvailable() == true && getMicRemoteUpdateModel() != null) true
                    else false

                // The EasySing mic is queried only when neither the speaker nor the add-on has an
                // update, so easySingMic is false whenever either of those is true.
                val easySingOtaStatus =
                    if (speakerOtaStatus || addonOtaStatus) false else syncGetEasySingMicRemoteUpdateModel(activity).await()?.isUpdateAvailable() == true

                val statusJson = Tools.toJSONObj(
                    OTAStatus(
                        partyboxSpeaker = speakerOtaStatus,
                        addonSpeaker = addonOtaStatus,
                        easySingMic = easySingOtaStatus
                    )
                )

                callback("0", null, statusJson)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                callback("-1", "", null)
            }
        }
    }

    fun handleGetProductSettings(
        activity: DeviceControlHybridActivity,
        callback: (result: String, error: String?, data: JSONObject?) -> Unit
    ) {
        // A blank pid gets an immediate default ProductSettings. Otherwise the callback returns
        // "0" with null data, and the real settings are pushed later through
        // notifyProductSetting(block).
        if (getDevice()?.pid.isNullOrBlank()) {
            Logger.i(TAG, "handleGetProductSettings() >>> mainPid is null. device[$uuid]")
            callback("0", null, Tools.toJSONObj(ProductSettings()))
        } else {
            callback("0", null, null)
            notifyProductSetting()
        }
    }

    private fun notifyProductSetting() {
        // Builds the settings on DISPATCHER_FAST_MAIN; only the feature fetch moves to
        // DISPATCHER_DEFAULT.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            if (getDevice()?.deviceFeature == null) {
                // Device features are needed below; load them first
                withContext(DISPATCHER_DEFAULT) {
                    syncGetDeviceFeature()
                }
            }
            var mic: MICSensitivity? = null
            if (AppConfigurationUtils.isSupportMicSensitivity(getDevice()?.pid)) {
                mic = MICSensitivity().apply {
                    mic1Level = getDevice()?.mic1Sensitivity
                    mic2Level = getDevice()?.mic2Sensitivity
                }
            }
            if (getDevice()?.generalMicInfo?.easySingDongleConnectStatus == true) {
                // mic is non-null only when mic sensitivity is supported, so the EasySing level is
                // dropped on devices without that support, even with the dongle connected.
                mic?.easyMicLevel = getDevice()?.generalMicInfo?.micSensitivity
            }
            var usbWorkingMode: USBWorkingMode? = null
            val usbAbility =
                getDevice()?.deviceFeature?.supportUsbPortWorkingMode
            usbAbility?.let {
                when (it.toInt()) {
                    // Only abilities 0x01 and 0x02 produce a USBWorkingMode; any other value
                    // leaves usbPortWorkingMode null.
                    0x01, 0x02 -> {
                        usbWorkingMode = USBWorkingMode(usbAbility = it.toInt(), workingMode = getDevice()?.usbPortWorkingMode)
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
                getDevice()?.let {
                    // The feedback tone state is sent as permanentBass and stays null when the
                    // feature is unsupported.
                    if (it.deviceFeature?.supportFeedbackTone == true) it.isFeedbackToneOn
                    else null
                }
            val leAudio = getDevice()
                ?.let {
                    if (isPhoneSupportLEAudio() && it.deviceFeature?.supportLeAudio == true) {
                        //如果手机支持广播就获取广播的值，如果不支持那么不填就按false处理
                        it.isLeAudioOn
                    } else {
                        null
                    }
                }

            val block = ProductSettings(
                result = true,
                permanentBass = feedbackTone,
                leAudio = leAudio,
                lockedIconPanel = getDevice()
                    ?.let {
                        if (it.deviceFeature?.supportLockTopPanel == true) it.isLockTopPanelOn
                        else null
                    },
                supportAuracastAssistant = getDevice()
                    ?.let {
                        it.deviceFeature?.supportAuracastAssistant
                    },
                usbPortWorkingMode = usbWorkingMode,
                micSensitivity = mic,
                screenShowAuracastQRCode = getDevice()?.deviceFeature?.supportAuracastSq
            )
            notifyProductSetting(block)
        }
    }

}
