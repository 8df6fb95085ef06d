package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSyncResp
import com.quavorio.command.one.bean.RearSpeakerResp
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.control.MultiStereoSwitchChannelDialog
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.deviceSupportAudioSync
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.isSoundBar
import com.quavorio.isSoundBar1300MK2
import com.quavorio.log.Logger
import com.quavorio.multichannel.AuraCastGroupHelper
import com.quavorio.multichannel.SoundTuningActivity
import com.quavorio.portalActivity
import com.quavorio.rearSpeakerLevel
import com.quavorio.rearSpeakerStatus
import com.quavorio.supportFlexListening
import com.quavorio.supportMultiChanel
import com.quavorio.supportPersonalListeningMode
import com.quavorio.supportPureVoice
import com.quavorio.supportRearSpeaker
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.JsSoundbarFeature
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Serves hybrid page requests for one OneDevice. Each callback gets a result code ("0" success,
 * "-1" failure), an optional message and an optional JSON payload.
 */
class OneHybridViewModel(
    private val device: OneDevice
) : IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice>, ViewModel() {
    /**
     * Replaced through copy() rather than changed in place.
     */
    var uiState: UiState = UiState()

    private var multiStereoSwitchChannelDialog: MultiStereoSwitchChannelDialog? = null

    override fun getDevice(): OneDevice {
        return device
    }

    private fun handleEnterSoundTuning(
        activity: CommonHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        Logger.d("OneHybridViewModel","handleEnterSoundTuning()")

        if (AuraCastGroupHelper.supportAuraCastSoundTuning(getDevice())) {
            // Dismiss any earlier dialog before replacing the reference, or it would stay on
            // screen with nothing left to close it.
            multiStereoSwitchChannelDialog?.dismiss()
            multiStereoSwitchChannelDialog = MultiStereoSwitchChannelDialog(activity, getDevice())
            multiStereoSwitchChannelDialog?.show()
            // Reports success as soon as the dialog is shown, without waiting for the user's
            // choice.
            callback("0", null, null)
        } else {
            // The boolean result decides the callback code, "0" if true and "-1" if false.
            val result = activity.portalActivity(SoundTuningActivity::class.java, getDevice())
            if (result) {
                callback("0", null, null)
            } else {
                callback("-1", null, null)
            }
        }
    }

    private fun handleGetFlexListeningFeature(callback: (String, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            val prodSettingResponse =
                if (getDevice().supportPureVoice()) {
                    getDevice().getProSetting()
                } else {
                    null
                }

            val feature = BeanMap.toFlexListeningFeature(prodSettingResponse)
            Logger.d("OneHybridViewModel", "FlexListeningFeature: $feature")
            callback("0", null, Tools.toJSONObj(feature))
        }
    }

    private fun handleSetFlexListeningFeature(data: JsonObject, callback: (String, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            getDevice().handleSetFlexListeningFeature(data, callback)
        }
    }

    private fun handleGetSoundbarFeature(callback: (String, String?, JSONObject?) -> Unit) {
        Logger.d("OneHybridViewModel", "IF_SCREEN_CHANGED >>> handleGetSoundbarFeature >>> isActive=${viewModelScope.isActive}, vm=${this@OneHybridViewModel}")
        // Once the ViewModel is cleared, viewModelScope is cancelled and this body does not run,
        // so the callback is never called. The log above records isActive for that reason.
        viewModelScope.launch {
            // Each query runs only when the device supports it. Otherwise it stays null and the
            // matching feature field is null.
            val audioSyncResp =
                if (getDevice().deviceSupportAudioSync()) {
                    getDevice().syncCmd<AudioSyncResp>(EnumCommandMapping.GET_AUDIO_SYNC)
                } else {
                    null
                }
            val rearSpeakerResp =
                if (getDevice().isSoundBar() && getDevice().supportRearSpeaker()) {
                    getDevice().syncCmd<RearSpeakerResp>(EnumCommandMapping.GET_REAR_SPEAKER_STATUS)
                } else {
                    null
                }
            val prodSettingResponse =
                if (getDevice().supportPureVoice()) {
                    getDevice().getProSetting()
                } else {
                    null
                }
            if (getDevice().supportSmartSoundMode) {
                getDevice().getSmartMode()
            }
            val supportPerso = getDevice().supportPersonalListeningMode()

            // Multichannel is reported as false for the 1300MK2 even when it supports
            // multichannel.
            val support1300 = getDevice().supportMultiChanel() && !getDevice().isSoundBar1300MK2()
            val feature = JsSoundbarFeature(
                audioSyncResp?.let { JsSoundbarFeature.JsAudioSync(it.intValue(), true) },
                rearSpeakerResp?.let { JsSoundbarFeature.JsRearSpeaker(it.rears?.rearSpeakerLevel(), it.rears?.rearSpeakerStatus()) },
                supportPerso,
                support1300,
                // calibration is offered only when group info exists and does not opt out of it
                getDevice().groupInfoExt?.groupInfo?.groupInfo?.notNeedCalibration() == false,
                getDevice().supportFlexListening(),
                prodSettingResponse?.isPureVoiceOn,
                Tools.supportWireless(getDevice())
            )
            Logger.d("OneHybridViewModel", "handleGetSoundbarFeature() >>> jsSoundbarFeature: $feature")

            // Stored before the callback so later screen checks see the same feature that was
            // sent.
            uiState = uiState.copy(jsSoundbarFeature = feature)
            callback("0", null, Tools.toJSONObj(feature))
        }
    }

    private fun handleSetSoundbarFeature(data: JsonObject, callback: (String, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            getDevice().handleSetSoundbarFeature(data, callback)
            // refresh the features while the settings page is shown outside the preference screen
            if (uiState.curr == CurrScreen.SETTING && !uiState.isPreference) {
                // The same callback is passed on, so after a set it also receives the freshly
                // fetched feature JSON.
                handleGetSoundbarFeature(callback)
            }
        }
    }
}
