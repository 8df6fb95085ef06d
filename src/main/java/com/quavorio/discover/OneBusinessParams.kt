/*
 * Extends the media view with one optional snapshot per device setting or status. Each snapshot is
 * a ParamTs subclass with its own timestamp, so callers can compare when individual values were
 * stamped. A null property means no snapshot is held for that item. regionCode is the only plain
 * String, and startVoiceToneResponseExt and endVoiceToneResponseExt share the VoiceToneResponseTs
 * type.
 */
package com.quavorio.discover

interface OneBusinessParams : IMediaParam {
    /**
     * Every property is read-only here, so implementations decide how and when snapshots are
     * replaced.
     */
    val c4aPermissionStatusExt: C4APermissionStatusTs?
    val batterySavingStatus: BatterySavingStatusTs?
    val diagnosisStatusExt: DiagnosisStatusTs?
    val prodSettingStatusExt: ProdSettingStatusTs?
    val batteryStatusExt: BatteryStatusTs?
    val topPanelLockExt: TopPanelLockTs?
    val deviceInfoExt: DeviceInfoTs?
    val lightInfoExt: LightInfoTs?
    val streamingStatusExt: StreamingStatusTs?
    val alexaCBLStatusExt: AlexaCBLStatusTs?
    val feedbackToneConfigExt: FeedbackToneConfigTs?
    val autoPowerOffExt: AutoPowerOffTs?
    val sleepTimerExt: SleepTimerTs?
    val featSupportExt: FeatureSupportTs?
    val rearSpeakerVolumeExt: RearSpeakerVolumeTs?
    val smartModeInfoExt: SmartModeInfoTs?
    val voiceLanguageResponseExt: VoiceLanguageResponseTs?
    val lwaStateResponseExt: LwaStateResponseTs?
    val smartBtnConfigExt: GetSmartBtnConfigTs?
    val qSymphonyInfoExt: QSymphonyInfoTs?
    val eqExt: EQTs?
    val eqListExt: EQListTs?
    val regionCode: String?
    val bluetoothConfigExt: BluetoothConfigTs?
    val calibrationExt: CalibrationTs?
    val getGroupDevicesFlagExt: GetGroupDevicesFlagTs?
    val groupParameterExt: GroupParameterTs?
    val groupInfoExt: GroupInfoTs?
    val controlSoundscapeV2Ext: ControlSoundscapeV2Ts?
    val deviceAudioSourceExt: DeviceAudioSourceTs?
    val soundscapeV2ListExt: SoundscapeV2ListTs?
    val chromecastOptExt: ChromeCastOptInTs?
    val startVoiceToneResponseExt: VoiceToneResponseTs?
    val endVoiceToneResponseExt: VoiceToneResponseTs?
}
