/*
 * Declares, as one flat interface over BaseBusinessSession, the command set of a One device. Every
 * member returns Unit, so a get call only starts a request, and its answer has to come back by
 * some path other than the return value. Nearly every member takes a trailing port that defaults
 * to null, which lets GATT-side callers leave it out; the music transport calls and the remote
 * volume pair take none. Three members have empty default bodies, so an implementer that does not
 * override them turns those calls into no-ops.
 */
package com.quavorio.connect.session

import com.quavorio.command.one.AttachOneCommand
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.DJPad
import com.quavorio.command.one.bean.DebugMode
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.EnumVoiceSource
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.GroupDeviceAction
import com.quavorio.command.one.bean.LWAInfo
import com.quavorio.command.one.bean.PreviewSoundscapeRequest
import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.command.one.bean.SetDeviceAudioSourceRequest
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SetVoiceLanguageRequest
import com.quavorio.command.one.bean.SetVoiceToneRequest
import com.quavorio.command.one.bean.SetWifiNetworkRequest
import com.quavorio.command.one.bean.SmartBtnConfig
import com.quavorio.command.one.bean.TriggerDiagnosisRequest

/**
 * The commands a One device understands. The Wi-Fi session, the GATT session and the device
 * records (which hand each call on to one of the sessions) implement it. port names the HTTP
 * port for the Wi-Fi session; the GATT session ignores it.
 */
interface OneBusiness : BaseBusinessSession {
    fun alexaCBLLogout(port: String? = null)

    fun alexaCBLStatus(port: String? = null)

    /**
     * Has an empty default body, so an implementation that does not override it drops the call,
     * timeoutSecs included.
     */
    fun authPair(timeoutSecs: Int, port: String? = null) {
    }

    fun cancelAuth(port: String? = null)

    fun cancelCalibration(port: String? = null)

    fun cancelDemoSound(port: String? = null)

    fun cancelSoundscape(port: String? = null)

    fun clearHistoryOneOSVersion(port: String? = null)

    /**
     * Takes a whole ControlSoundscapeV2 bean; the interface sets no rule on its fields.
     */
    fun controlSoundscapeV2(req: ControlSoundscapeV2, port: String? = null)

    fun destroyAuraCastGroup(port: String? = null)

    fun destroyCastGroup(port: String? = null)

    fun enterAuraCast(port: String? = null)

    fun exitAuraCast(port: String? = null)

    fun getAPList(port: String? = null)

    fun getAuraCastGroupInfo(port: String? = null)

    fun getAuraCastGroupParameter(port: String? = null)

    fun getAuraCastSqMode(port: String? = null)

    fun getAutoPowerOffTimer(port: String? = null)

    fun getBatterySavingStatus(port: String? = null)

    fun getBatteryStatus(port: String? = null)

    fun getBluetoothConfig(port: String? = null)

    fun getC4aPermissionStatus(port: String? = null)

    fun getCalibrationState(port: String? = null)

    fun getChromeCastOptIn(port: String? = null)

    fun getColorPicker(port: String? = null)

    fun getDJPad(port: String? = null)

    fun getDeviceAudioSourceList(port: String? = null)

    fun getDeviceInfo(port: String? = null)

    fun getDeviceName(port: String? = null)

    fun getEQ(port: String? = null)

    fun getEQList(port: String? = null)

    fun getFeatureSupport(port: String? = null)

    fun getFeedbackToneConfig(port: String? = null)

    /**
     * One getter serves several configs, with the GeneralConfigType choosing which one is asked
     * for; setGeneralConfig further down is the write half and takes a whole GeneralConfig.
     */
    fun getGeneralConfig(type: GeneralConfigType, port: String? = null)

    fun getGroupCalibrationState(port: String? = null)

    fun getGroupDevicesFlag(port: String? = null)

    fun getGroupDevicesOtaStatus(port: String? = null)

    fun getGroupInfo(port: String? = null)

    fun getGroupParameter(port: String? = null)

    fun getLWAState(port: String? = null)

    fun getLightInfo(port: String? = null)

    fun getMediaSourceStatus(port: String? = null)

    /**
     * Has an empty default body like authPair, so an implementer that does not override it sends
     * nothing.
     */
    fun getOOBEEncryptionKey(port: String? = null) {
    }

    fun getOtaAccessPoint(port: String? = null)

    fun getOtaStatus(port: String? = null)

    fun getPersonalListeningMode(port: String? = null)

    fun getProductUsage(port: String? = null)

    fun getQSymphonyInfo(port: String? = null)

    fun getRearSpeakerStatus(port: String? = null)

    fun getRearSpeakerVolume(port: String? = null)

    /**
     * Takes no port, unlike its neighbours, so the Wi-Fi session cannot be pointed at a specific
     * port for this read; setRemoteVolume is the matching write.
     */
    fun getRemoteVolume()

    fun getSleepTimer(port: String? = null)

    fun getSmartBtnConfig(port: String? = null)

    fun getSmartMode(port: String? = null)

    fun getSoundscapeV2Config(port: String? = null)

    fun getSoundscapeV2State(port: String? = null)

    fun getStreamingStatus(port: String? = null)

    /**
     * Each of the four voice getters takes one EnumVoiceSource, so querying several sources takes
     * one call per source.
     */
    fun getSupportedVoiceLanguage(source: EnumVoiceSource, port: String? = null)

    fun getVoiceLanguage(source: EnumVoiceSource, port: String? = null)

    fun getVoiceRequestEndTone(source: EnumVoiceSource, port: String? = null)

    fun getVoiceRequestStartTone(source: EnumVoiceSource, port: String? = null)

    /**
     * anchor and step are passed on as given, and this interface sets no range on step.
     */
    fun groupCalibration(anchor: String, step: Int, port: String? = null)

    /**
     * next, pause, play and prev take no arguments at all, port included.
     */
    fun nextMusic()

    fun pauseMusic()

    fun playDemoSound(port: String? = null)

    fun playMusic()

    fun playTone(payload: String, port: String? = null)

    fun prevMusic()

    fun previewSoundscape(request: PreviewSoundscapeRequest, port: String? = null)

    fun renameAuraCastGroup(name: String, port: String? = null)

    fun renameGroup(name: String, port: String? = null)

    fun requestDeviceOta(port: String? = null)

    fun requestGoogleLogout(port: String? = null)

    fun requestLWALogout(port: String? = null)

    fun resetLightPatternColor(id: String, port: String? = null)

    fun sendAppController(req: SendAppControllerRequest, port: String? = null)

    /**
     * Takes a ready AttachOneCommand, unlike the setters that take typed request beans.
     */
    fun sendAttachCommand(command: AttachOneCommand, port: String? = null)

    fun sendSetDeviceName(name: String, port: String? = null)

    fun setActiveEQ(item: SetActiveEQItemRequest, port: String? = null)

    fun setAnchorCancel(port: String? = null)

    fun setAnchorIndicate(timeoutSecs: Int, port: String? = null)

    /**
     * This and setCastGroup take the group payload as a JSON string, so callers build the JSON
     * themselves, and nothing in this interface checks it.
     */
    fun setAuraCastGroup(payloadJson: String, port: String? = null)

    /**
     * A single Boolean switches the mode on or off.
     */
    fun setAuraCastSqMode(on: Boolean, port: String? = null)

    fun setAutoPowerOffTimer(secs: Int, port: String? = null)

    fun setBatterySavingStatus(status: EnumBatterySavingStatus, port: String? = null)

    fun setBluetoothConfig(config: EnumBluetoothConfig, port: String? = null)

    fun setC4aPermissionStatus(status: EnumC4aPermissionStatus, port: String? = null)

    fun setCalibration(port: String? = null)

    fun setCastGroup(payloadJson: String, port: String? = null)

    fun setChromeCastOptIn(optIn: ChromeCastOpt, port: String? = null)

    fun setColorPicker(picker: ColorPicker, port: String? = null)

    /**
     * The code goes out as a raw String, with no format fixed here.
     */
    fun setCountryCode(code: String, port: String? = null)

    fun setDJPad(djPad: DJPad, port: String? = null)

    fun setDebugMode(debugMode: DebugMode, port: String? = null)

    fun setDeviceAudioSource(req: SetDeviceAudioSourceRequest, port: String? = null)

    fun setDjEvent(value: String, port: String? = null)

    fun setEQ(eq: EQSetting, port: String? = null)

    fun setFactoryRestore(port: String? = null)

    fun setFeedbackToneConfig(config: EnumFeedbackToneConfig, port: String? = null)

    fun setGeneralConfig(req: GeneralConfig, port: String? = null)

    fun setGroupDevicesAction(req: GroupDeviceAction, port: String? = null)

    fun setIRLearn(port: String? = null)

    fun setLWAAuthCode(lwaInfo: LWAInfo, port: String? = null)

    fun setLightInfo(req: SetLightInfoRequest, port: String? = null)

    fun setLightWandEffect(id: Int, port: String? = null)

    fun setPersonalListeningMode(isOn: Boolean, port: String? = null)

    fun setPlayPartySound(partySound: Int, port: String? = null)

    /**
     * Takes a plain Int with no port and no range stated here.
     */
    fun setRemoteVolume(value: Int)

    fun setSleepTimer(secs: Int, port: String? = null)

    fun setSmartBtnConfig(config: SmartBtnConfig, port: String? = null)

    fun setSmartMode(req: SetSmartModeRequest, port: String? = null)

    fun setSoundscapeV2Config(req: SetSoundscapeV2ConfigRequest, port: String? = null)

    /**
     * formatDate is a preformatted String, and this interface fixes no format for it.
     */
    fun setTimeZone(formatDate: String, port: String? = null)

    fun setVoiceLanguage(setVoiceLanguageRequest: SetVoiceLanguageRequest, port: String? = null)

    fun setVoiceRequestEndTone(setVoiceToneRequest: SetVoiceToneRequest, port: String? = null)

    fun setVoiceRequestStartTone(setVoiceToneRequest: SetVoiceToneRequest, port: String? = null)

    /**
     * Takes the whole network request as one SetWifiNetworkRequest bean.
     */
    fun setWifiNetwork(req: SetWifiNetworkRequest, port: String? = null)

    fun skipDemoSound(port: String? = null)

    fun startAuth(timeoutSecs: Int, port: String? = null)

    fun switchAuraCastStereoChannel(port: String? = null)

    fun switchStereoChannel(port: String? = null)

    fun triggerCastLED(port: String? = null)

    /**
     * This is the third member with an empty default body, after authPair and
     * getOOBEEncryptionKey; if not overridden, it drops the TriggerDiagnosisRequest.
     */
    fun triggerDiagnosis(req: TriggerDiagnosisRequest, port: String? = null) {
    }
}
