/*
 * Declares one listener type for device events. Every callback declared here has an empty default
 * body, so an implementer overrides only the events it needs, and any event it does not override
 * is dropped without notice. It joins three other listener interfaces into one type, so an
 * implementing object can be passed wherever any of those three is expected. Most callbacks take a
 * response or notify object from the command bean packages, while the rest take a plain Boolean,
 * Int or String. The interface holds no state and sets no call order; both are left to
 * implementers.
 */
package com.quavorio.connect.listener

import com.quavorio.command.one.bean.APItem
import com.quavorio.command.one.bean.AlexaCBLStatusResponse
import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.BleGetEncryptionKeyResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.ColorPickerResp
import com.quavorio.command.one.bean.DJPadResponse
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.DiagnosisStatusResponse
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GetChromeCastOptInResponse
import com.quavorio.command.one.bean.GetDeviceAudioSourceListResponse
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetLightInfoResponse
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.command.one.bean.GetProductUsageResponse
import com.quavorio.command.one.bean.GetQSymphonyInfoResponse
import com.quavorio.command.one.bean.GetSleepTimerRsp
import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.GetSmartModeRsp
import com.quavorio.command.one.bean.GetSoundscapeV2ConfigResponse
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.GetStreamingStatusRsp
import com.quavorio.command.one.bean.GetSupportedVoiceLanguageResponse
import com.quavorio.command.one.bean.GetVoiceLanguageResponse
import com.quavorio.command.one.bean.GetVoiceToneResponse
import com.quavorio.command.one.bean.GroupDeviceOTAStatusRsp
import com.quavorio.command.one.bean.GroupInfo
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.command.one.bean.NotifyDeviceAudioSourceResponse
import com.quavorio.command.one.bean.NotifyPersonalListeningMode
import com.quavorio.command.one.bean.NotifyQSymphonyInfo
import com.quavorio.command.one.bean.NotifySoundscapeV2MusicState
import com.quavorio.command.one.bean.NotifySoundscapeV2Setting
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.command.one.bean.WifiSetupEndResponse
import com.quavorio.command.one.bean.upnp.SodState
import com.quavorio.command.one.bean.upnp.TvStreamInfo
import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.support.IZentaLiaSDKHelperEvents
import com.raltator.ble.entity.BLEResponse

/**
 * Every member declared in this body has a default, so an implementer only has to supply bodies
 * for abstract members declared by the three supertypes.
 */
interface IOneDeviceListener : IGattListener, IMediaListener, IZentaLiaSDKHelperEvents {


  /**
   * Takes the same nullable ProdSettingResponse as onProdSettingStatus further down. They are
   * separate methods, so overriding one does not receive calls made to the other.
   */
  fun notifyProdSetting(response: ProdSettingResponse?) {}

  //Media
  fun onArtistId(artistId: String?) {}
  fun onAlbumId(albumId: String?) {}

  //ZentaLia SDK
  fun onAPList(apList: List<APItem?>?) {}
  /**
   * The capability callbacks from here through onHighQuality each report a single Boolean flag.
   * The exception is onHiResSampleRate, which passes a nullable String, so its type enforces no
   * numeric format or unit.
   */
  fun onCDQuality(support: Boolean) {}
  fun onHiRes(support: Boolean) {}
  fun onDolbyAtoms(support: Boolean) {}

  fun onDolbyAudio(support: Boolean) {}
  fun onHiResSampleRate(sampleRate: String?) {}
  fun onUHD(support: Boolean) {}
  fun onHD(support: Boolean) {}
  fun onMp3Quality(support: Boolean) {}
  fun onHighQuality(support: Boolean) {}
  fun onSleepTimerTick(remainSecs: Int) {}
  fun onSodState(state: SodState) {}
  fun onEQ(eqResponse: EQResponse) {}
  fun onDiagnosisStatus(rsp: DiagnosisStatusResponse) {}
  /**
   * Both outcomes pass the command and the port as nullable strings, so code that matches replies
   * to requests must tolerate a null cmd. The failure path carries a non-null Exception in place
   * of content.
   */
  fun onRspSuccess(cmd: String?, content: String?, port: String?) {}
  fun onRspFailure(cmd: String?, e: Exception, port: String?) {}
  fun onQualityChanged(quality: EnumMusicQuality?) {}
  /**
   * onSetEQResult and onSetActiveEQResult are each overloaded for String? and Int?. Because both
   * parameter types are nullable, a call with a bare null literal is ambiguous in Kotlin and does
   * not compile. Overriding one overload never catches calls made to the other.
   */
  fun onSetEQResult(errCode: String?){}
  fun onSetActiveEQResult(errCode: String?){}
  fun onSetEQResult(errCode: Int?) {}
  fun onSetActiveEQResult(errCode: Int?) {}
  fun onEQList(eqListResponse: EQListResponse) {}
  fun onGeneralConfig(value: ValueResponse) {}
  fun onBatteryStatus(rsp: BatteryStatusResponse){}
  fun onSetDeviceAudioSource(response: BasicResponse?) {}
  fun onGetDeviceAudioSourceList(response: GetDeviceAudioSourceListResponse?) {}
  fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {}
  fun onGeneralConfigNotify(value: GeneralConfig) {}
  fun onSetGeneralConfig(success: Boolean) {}
  fun notifyDeviceAudioSource(response: NotifyDeviceAudioSourceResponse?) {}
  fun onBatterySavingStatus(status: EnumBatterySavingStatus){}
  fun onFeedbackToneConfig(config: EnumFeedbackToneConfig) {}
  fun onGetColorPicker(colorPickerResp: ColorPickerResp){}
 fun onBluetoothConfig(config: EnumBluetoothConfig) {}
  fun onSetLightInfo(response: BasicResponse?) {}
  fun onGetLightInfo(response: GetLightInfoResponse?) {}
  fun onResetLightPatternColor(response: BasicResponse?) {}

  fun onRestoreFactory(success: Boolean) {}
  fun onFeatureSupport(featureSupport: FeatureSupport){}
  fun onTriggerCastLED(success: Boolean) {}
  fun onSetIRLearn(success: Boolean) {}
  fun onSetLightWandEffect(response: BasicResponse?) {}
  fun onNotifyLightInfo(response: SetLightInfoRequest?) {}
  fun onGetAuraCastGroupInfo(rsp: GetGroupInfoRsp) {}
  fun onSetAuraCastGroupInfo(success: Boolean) {}
  fun onDestroyAuraCastGroup(success: Boolean) {}
  fun onRenameAuraCastGroup(success: Boolean) {}
  fun onSwitchAuraCastStereoChannel(success: Boolean) {}
  fun onGetAuraCastGroupParameter(rsp: GetGroupParameterRsp) {}
  fun onGroupCalibration(success: Boolean) {}
  fun onGroupDeviceOTAStatus(rsp: GroupDeviceOTAStatusRsp) {}
  fun onAuraCastSqMode(response: AuraCastSqModelResponse) {}

  /**
   * The payload is typed as Any, so an implementer has to check its runtime type before using it,
   * for example with an is-check or a safe cast.
   */
  fun onAttachCommandReceived(rsp: Any) {}

  fun onGetPersonalListeningMode(isOn: Boolean) {}

  fun onDJPad(value : DJPadResponse){}

  fun onGroupDeviceFlag(rsp: GetGroupDevicesFlagRsp) {}

  /** GATT Commands */
  fun onCharacteristicWriteSuccess(bytes: ByteArray) {}

  fun onResponseReceived(response: BLEResponse) {}

  fun onAudioSync(level: Int) {}
  fun notifyPersonalListeningMode(response: NotifyPersonalListeningMode?) {}
  /**
   * This is a separate method from onSleepTimerTick above, even though both take an Int.
   * Overriding one does not catch calls to the other.
   */
  fun onSleepTimerEvent(dummyRemainSecs: Int) {}


  fun onGetVoiceLanguage(rsp: GetVoiceLanguageResponse){}
  fun onSetVoiceLanguage(rsp: BasicResponse){}
  fun onGetSupportedVoiceLanguage(rsp: GetSupportedVoiceLanguageResponse){}
  fun onGetVoiceRequestStartTone(rsp: GetVoiceToneResponse){}
  fun onSetVoiceRequestStartTone(rsp: BasicResponse){}

  fun onGetVoiceRequestEndTone(rsp: GetVoiceToneResponse){}
  fun onSetVoiceRequestEndTone(rsp: BasicResponse){}

  fun onGetSleepTimer(rsp: GetSleepTimerRsp) {}
  fun onSetSleepTimer(rsp: BasicResponse) {}

  fun onStreamingStatus(rsp: GetStreamingStatusRsp) {}
  fun onRequestGoogleLogout(rsp: BasicResponse){}
  fun onChromecastOptIn(rsp: GetChromeCastOptInResponse) {}
  fun onSoundscapeV2MusicState(state: NotifySoundscapeV2MusicState) {}
  fun onSoundscapeV2Setting(setting: NotifySoundscapeV2Setting) {}
  /**
   * Both kinds of call share this one signature, so an implementer that must treat them
   * differently has to branch on isNotify.
   */
  fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse, isNotify: Boolean) {}
  fun onDestroyCastGroup(success: Boolean) {}
  fun onRenameGroup(success: Boolean) {}
  /**
   * Takes the same GetGroupInfoRsp type as onGetAuraCastGroupInfo. In the same way,
   * onGetGroupParameter shares GetGroupParameterRsp with onGetAuraCastGroupParameter. Each member
   * of these pairs is a distinct method, so overriding one leaves the other as an empty default.
   */
  fun onGetGroupInfo(rsp: GetGroupInfoRsp) {}
  fun onSetCastGroup(success: Boolean) {}
  fun onSwitchStereoChannel(success: Boolean) {}
  fun onCalibration(calibration: Calibration) {}
  fun onCalibrationCancelled(rsp: BasicResponse) {}
  fun onSetCalibrationResult(rsp: BasicResponse) {}
  fun onSetDebugMode(rsp: BasicResponse) {}
  fun onSkipDemoSound(success: Boolean) {}

  fun onRequestLWALogout(rsp: BasicResponse){}
  fun onSetLWAAuthCode(rsp: BasicResponse){}
  fun onGetLWAState(rsp: LwaStateResponse){}
  fun onAlexaCBLStatus(rsp: AlexaCBLStatusResponse){}
  fun onAlexaCBLLogout(rsp: BasicResponse){}

  fun onSetWifiNetworkResult(rsp: WifiSetupEndResponse) {}

  fun notifyQSymphonyInfo(info: NotifyQSymphonyInfo?) {}

  fun onOOBEEncryptionKey(response: BleGetEncryptionKeyResponse) {}

  /**
   * Unlike the Rsp-typed group callbacks, this one takes a nullable GroupInfo, so implementers
   * must handle a null value.
   */
  fun onGroupInfo(groupInfo: GroupInfo?) {}
  fun onDeviceName(union: DeviceNameRspUnion) {}
  fun onDeviceInfo(rsp: GetDeviceInfoResponse) {}
  fun onProductUsage(rsp: GetProductUsageResponse) {}

  // OTA
  fun onGetOTAAccessPoint(rsp: GetOtaAccessPointResponse) {}
  fun onOtaStatus(status: OtaStatus) {}
  fun onProdSettingStatus(rsp: ProdSettingResponse?) {}
  fun onRearSpeakerVolume(rsp: RearSpeakerVolumeResponse) {}
  /**
   * Unlike onAPList, neither the list nor its elements are nullable, so an empty list is the only
   * way this callback can carry no rears.
   */
  fun onSpeakerRearNotify(rears: List<Rear>) {}
  fun onGetSmartMode(response: GetSmartModeRsp) {}
  fun onNotifySmartMode(response: SetSmartModeRequest) {}

  fun onAutoPowerOffTimer(secs: Int) {}

  fun onGetSmartBtnConfig(rsp: GetSmartBtnConfigRsp) {}
  fun onGetSoundscapeV2Config(rsp: GetSoundscapeV2ConfigResponse) {}
  fun onSetSoundscapeV2Config(rsp: BasicResponse) {}
  fun onControlSoundscapeV2(rsp: BasicResponse) {}


  fun onGetQSymphonyInfoResponse(rsp: GetQSymphonyInfoResponse?) {}
  fun onDlnaPlayStatus(status: String?) {}
  fun onGetGroupParameter(rsp: GetGroupParameterRsp) {}
  fun onGetGroupCalibrationState(rsp: GetGroupCalibrationStateRsp) {}

  fun onTvStreamInfo(info: TvStreamInfo) {}

  /**
   * The state arrives as a raw Int rather than an enum, so implementers must interpret the value
   * themselves.
   */
  fun onSurroundState(value: Int) {}

}
