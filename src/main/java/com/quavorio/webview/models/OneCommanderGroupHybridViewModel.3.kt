package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSyncResp
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.webview.JsSoundbarFeature
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.launch
import org.json.JSONObject

class OneCommanderGroupHybridViewModel(val device: OneDevice) : ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {
    var featureSupport: FeatureSupport? = null
    /**
     * Must be assigned before handleGetSoundbarFeature finishes, because it is read there when it
     * is copied. An unassigned value throws UninitializedPropertyAccessException.
     */
    internal lateinit var uiState: UiState

    private fun handleGetSoundbarFeature(callback: (String?, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            // The feature set is fetched once and cached. If the fetch returns null, it is retried
            // on the next call.
            if (featureSupport == null) {
                featureSupport = getFeatureSupport(device)
            }
            // Audio sync is queried on every call, with no feature check. A null reply leaves
            // jsAudioSync null.
            val audioSync = device.syncCmd<AudioSyncResp>(EnumCommandMapping.GET_AUDIO_SYNC, Tools.getBarPort(device))
            val rearSpeakerStatus = featureSupport?.rearSpeakerStatus
            // The rear speaker volume is queried only when the feature is supported. Otherwise
            // jsRearSpeaker ends up null.
            val rearSpeakerVolume = if (rearSpeakerStatus?.isSupport == true) {
                device.syncCmd<RearSpeakerVolumeResponse>(
                    EnumCommandMapping.GET_REAR_SPEAKER_VOLUME,
                    Tools.getBarPort(device)
                )
            } else {
                null
            }
            val pureVoice = featureSupport?.pureVoice
            val prodSetting = if (pureVoice?.isSupport == true) {
                device.getProSetting(Tools.getBarPort(device))
            } else {
                null
            }
            Logger.d("OneCommanderGroupHybridViewModel", "handleGetSoundbarFeature() >>> featureSupport: " + featureSupport)
            if (featureSupport?.isSmartSoundModeSupport == true) {
                device.getSmartMode(Tools.getBarPort(device))
            }
            val isGeqSupported = featureSupport?.personalListeningMode?.isSupport == true
            // This stays null when pure voice is unsupported, so "unsupported" can be told apart
            // from "off".
            val isPureVoiceOn = if (pureVoice?.isSupport == true) {
                prodSetting?.isPureVoiceOn
            } else {
                null
            }
            val jsAudioSync = audioSync?.let { JsSoundbarFeature.JsAudioSync(audioSync.intValue(), true) }
            val jsRearSpeaker = rearSpeakerVolume?.let {
                JsSoundbarFeature.JsRearSpeaker(
                    rearSpeakerVolume.volume?.toInt(),
                    rearSpeakerVolume.rearSpeakerStatus
                )
            }
            val isFlexListeningSupport = featureSupport?.flexListening?.isSupport == true
            // Only true when group info exists and calibration is still needed
            val isAllPlay = device.groupInfoExt?.groupInfo?.groupInfo?.let { !it.notNeedCalibration() } == true
            val jsSoundbarFeature = JsSoundbarFeature(
                jsAudioSync,
                jsRearSpeaker,
                isGeqSupported,
                false,
                isAllPlay,
                isFlexListeningSupport,
                isPureVoiceOn,
            )
            Logger.d("OneCommanderGroupHybridViewModel", "JsSoundbarFeature: $jsSoundbarFeature")
            // 更新 uiState
            uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)
            // 发送至前端
            callback("0", null, Tools.toJSONObj(jsSoundbarFeature))
        }
    }

    private fun handleSetFlexListeningFeature(
        data: JsonObject,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A missing key makes get() return null, and a non-boolean value makes asBoolean
                // throw. The catch below reports either case as STATUS_ERROR with the exception
                // message.
                val isEnable = data.get(EnumMessageKey.IS_ENABLE).asBoolean
                val resp = device.setFlexListening(
                    Tools.getBarPort(device),
                    isEnable
                )
                // A missing response is reported apart from a device-side failure, which carries
                // its own message and reason.
                if (resp == null) {
                    callback(JSCallback.STATUS_ERROR, "No response", null)
                } else if (resp.success()) {
                    callback("0", null, resp.convertToJsonObject())
                } else {
                    callback(JSCallback.STATUS_ERROR, "Message: ${resp.message}, reason: ${resp.cmdErrorReason}", null)
                }
            } catch (e: Exception) {
                Logger.e("OneCommanderGroupHybridViewModel", "handleSetFlexListeningFeature() err: ", e)
                callback(JSCallback.STATUS_ERROR, e.message, null)
            }
        }
    }
}
