/*
 * Catalogs the device-info features this protocol layer knows, tying each numeric wire id to an
 * expected value size and the payload class that models it. Most ids pack a group byte above an
 * item byte, so 0x30.shl(8) or 0xC1 gives 0x30C1. The lazy maps in V5DevInfoFeatBeans walk
 * values() to find entries by id or by class, so ids and classes act as keys, and on a clash the
 * entry declared later wins. A valueSize of Int.MIN_VALUE marks entries with no fixed length.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import kotlin.reflect.KClass

/**
 * valueSize is a byte count: 0 for entries such as DrumTap, HeartBeat and FactoryReset, a positive
 * count where the size is fixed, and Int.MIN_VALUE otherwise, which no real length can equal.
 */
enum class V5DevInfoFeatID constructor(val id: Int, val valueSize: Int, val payloadClz: KClass<*>) {
    /**
     * Id 0 has group byte 0x00, as do the other small ids such as DeviceName 0x06,
     * LeftSerialNumber 0x08 and HeartBeat 0x02.
     */
    UnsupportedFeatureList(0, Int.MIN_VALUE, V5UnsupportedFeatureList::class),
    /**
     * The id is written in decimal: 12 equals 0x000C, group 0x00, so it does not collide with the
     * group-0x0C mic ids such as 0xc0b, which is 0x0C shifted up by eight bits plus item 0x0B.
     */
    FirmwareVersion(12, 14, V5FirmwareVersion::class),

    //0x38.0x00
    PrepareOtaPath(0x3800, 1, V5PrepareOtaPath::class),
    // OOBE
    DeviceOOBE(0x3801, 1, V5DeviceOOBE::class),

    // 0x30.0xC1
    PitchChange(0x30.shl(8) or 0xC1, 1, V5PitchChange::class),

    // 0x30.0xC0
    PitchStartEnd(0x30.shl(8) or 0xC0, 1, V5PitchStartEnd::class),

    // 0x30.0x00
    DrumStartEnd(0x30.shl(8) or 0x00, 1, V5DrumStartEnd::class),
    // 0x30.0x40
    MetronomeStartEnd(0x30.shl(8) or 0x40, 1, V5MetronomeStartEnd::class),
    // 0x30.0x01
    DrumTempo(0x30.shl(8) or 0x01, 1, V5DrumTempo::class),
    // 0x30.0x41
    MetronomeTempo(0x30.shl(8) or 0x41, 1, V5MetronomeTempo::class),
    // 0x30.0x02
    DrumSequence(0x30.shl(8) or 0x02, 1, V5DrumSequence::class),
    // 0x30.0x03
    DrumTap(0x30.shl(8) or 0x03, 0, V5DrumTap::class),
    // 0x30.0x43
    MetronomeTap(0x30.shl(8) or 0x43, 0, V5MetronomeTap::class),
    // 0x30.0x42
    MetronomeSequence(0x30.shl(8) or 0x42, 1, V5MetronomeSequence::class),
    // 0x31.0x40
    LooperRecordingOperation(0x31.shl(8) or 0x40, 1, V5LooperRecordingOperation::class),
    // 0x31.0x41
    LooperMusicSignalReportIntervalFeature(0x31.shl(8) or 0x41, 2, V5LooperMusicSignalReportIntervalFeature::class),
    // 0x31.0x42
    LooperMusicSignalFeature(0x31.shl(8) or 0x42, 4, V5LooperMusicSignalFeature::class),
    // 0x31.0x43
    LooperRecordTimeLengthFeature(0x31.shl(8) or 0x43, 2, V5LooperRecordTimeLengthFeature::class),
    // 0x31.0x44
    AudioDataTrimmingFeature(0x31.shl(8) or 0x44, 4, V5AudioDataTrimmingFeature::class),
    // 0x31.0x45
    LooperRecordPlayOperation(0x31.shl(8) or 0x45, 1, V5LooperRecordPlayOperation::class),
    // 0x31.0x46
    LooperRecordPlayTimestamp(0x31.shl(8) or 0x46, 2, V5LooperRecordPlayTimestamp::class),
    // 0x31.0x47
    LooperNumberOfBars(0x31.shl(8) or 0x47, 1, V5LooperNumberOfBarsFeature::class),
    // 0x31.0x80
    OutputRecordStorageLocationFeature(0x31.shl(8) or 0x80, 1, V5OutputRecordStorageLocationFeature::class),
    // 0x31.0x81
    OutputRecordingStartStopFeature(0x31.shl(8) or 0x81, 1, V5OutputRecordingStartStopFeature::class),
    // 0x31.0x82
    OutputSeparateTracksEnableFeature(0x31.shl(8) or 0x82, 1, V5OutputSeparateTracksEnableFeature::class),

    /**
     * Bare 0x08 means group 0x00, item 0x08; TotalPlaybackTime below shares that item byte, but
     * its group 0x10 makes 0x1008, so the two stay distinct keys.
     */
    LeftSerialNumber(0x08, Int.MIN_VALUE, V5LeftSerialNumber::class),

    // 0x10.0x08
    TotalPlaybackTime(0x10.shl(8) or 0x08, 4, V5TotalPlaybackTime::class),
    /**
     * DeviceName has no fixed size, unlike most single-byte-id entries around it.
     */
    DeviceName(0x06, Int.MIN_VALUE, V5DeviceName::class),
    // 0x20.0x0f
    FeedbackToneStatus(0x20.shl(8) or 0x0f, 1, V5FeedbackToneStatus::class),
    // 0x38.0x02
    BackwardScreen(0x3800 or 0x02, 1, V5BackwardScreen::class),
    // 0x00.0x0f
    FactoryReset(0x0f, 0, V5FactoryReset::class),

    // 0x20.0x05
    AuracastStandardQuality(0x20.shl(8) or 0x05, 1, V5AuracastStandardQuality::class),

    // 0x31.0x00 (0x31 << 8 + 0x00)=0x3100
    TunerStartEnd(0x3100, 1, V5TunerStartEnd::class),
    // 0x31.0x01(0x31 << 8 + 0x01)=0x3101
    TunerMode(0x3101, 1, V5TunerMode::class),
    // 0x31.0x02(0x31 << 8 + 0x02)=0x3102
    TunerBassMode(0x3102, 1, V5TunerBassMode::class),
    // 0x31.0x03(0x31 << 8 + 0x03)=0x3103
    TunerTempo(0x3103, 2, V5TunerTempo::class),
    // 0x31.0x04(0x31 << 8 + 0x04)=0x3104
    TunerString(0x3104, 1, V5TunerString::class),
    // 0x31.0x06(0x31 << 8 + 0x06)=0x3106
    TunerResult(0x3106, 10, V5TunerResult::class),

    // 0x30.0x80(0x30 << 8 + 0x80)=0x3080
    AIStemSeparationKaraokeMode(0x3080, 1, V5AIStemSeparationKaraokeMode::class),
    // 0x30.0x81(0x30 << 8 + 0x81)=0x3081
    AIStemSeparationTrackType(0x3081, 2, V5AIStemSeparationTrackType::class),
    // 0x30.0x82(0x30 << 8 + 0x82)=0x3082
    AIStemSeparationTrackVolume(0x3082, 2, V5AIStemSeparationTrackVolume::class),
    // 0x30.0x83(0x30 << 8 + 0x83)=0x3083
    AIStemSeparationTrackTypeQuery(0x3083, 1, V5AIStemSeparationTrackTypeQuery::class),
    // 0x30.0x84(0x30 << 8 + 0x84)=0x3084
    AIStemSeparationTrackVolumeQuery(0x3084, 1, V5AIStemSeparationTrackVolumeQuery::class),
    // 0x30.0x85(0x30 << 8 + 0x85)=0x3085
    AIStemSeparationMode(0x3085, 1, V5AIStemSeparationMode::class),

    //0x00.0x31
    SyncTimeFeature(0x31, 16, V5SyncTimeFeature::class),

    //0x0C.0x0B
    MicSensitivityInLevelFeature(0xc0b, 1, V5MicSensitivityInLevelFeature::class),
    //0x0C.0x0F
    Mic2SensitivityInLevelFeature(0xc0f, 1, V5Mic2SensitivityInLevelFeature::class),
    //0x0C.0x0C
    Mic1SensitivityIndBFeature(0xc0c, 4, V5Mic1SensitivityIndBFeature::class),
    //0x0C.0x10
    Mic2SensitivityIndBFeature(0xc10, 4, V5Mic2SensitivityIndBFeature::class),

    //0x0C.0x09
    Mic1Echo(0xc09, 1, V5Mic1Echo::class),
    //0x0C.0x0A
    Mic1Reverb(0xc0a, 1, V5Mic1Reverb::class),
    //0x0C.0x0D
    Mic2Echo(0xc0d, 1, V5Mic2Echo::class),
    //0x0C.0x0E
    Mic2Reverb(0xc0e, 1, V5Mic2Reverb::class),

    //name 音频通道的输入状态    expterdlen 1    0x34.0x00
    ChannelInputStatusQuery(0x3400, 1, V5ChannelInputStatusQuery::class),
    //name 音频通道的输入状态    expterdlen 3    0x34.0x01
    ChannelInputStatus(0x3401, 3, V5ChannelInputStatus::class),
    //name 音频通道的AUX    expterdlen 1    0x34.0x04
    AUXType(0x3404, 1, V5AUXType::class),
    //name 查询某音频通道输入的输出音量    expterdlen 2    0x34.0x05
    ChannelVolumeQuery(0x3405, 2, V5ChannelVolumeQuery::class),
    //name 某音频通道的输入的音量    expterdlen 3    0x34.0x06
    ChannelVolume(0x3406, 3, V5ChannelVolume::class),

    /**
     * These two ids are plain hex with no group comment: 0xba1 splits into group 0x0B, item 0xA1,
     * and 0x2d42 into group 0x2D, item 0x42.
     */
    ActiveAudioSource(0xba1, 1, V5ActiveAudioSource::class),
    AudioVolume(0x2d42, 1, V5AudioVolume::class),
    //USB
    USBStatusFeature(0x200a, 1, V5USBStatusFeature::class),
    // 0x00.0x3A
    AuthenticateMode(0x003a, 1, V5AuthenticateMode::class),

    // 0x00.0x3B
    AuthenticateButtonIsPressed(0x003b, 1, V5AuthenticateButtonIsPressed::class),

    // 0x00.0x0D
    LeftDeviceBatteryStatus(0x0d, 1, V5LeftDeviceBatteryStatus::class),


    // 0x20.0x04
    AuracastMode(0x2004, 1, V5AuracastMode::class),

    /**
     * The four party entries fill group 0x2C, items 0x00 to 0x03, each one byte; PartyChannelType
     * and the other party entries further down sit in the 0x7Fxx block instead.
     */
    PartyStatus(0x2C00, 1, V5PartyStatus::class),
    PartyGroupType(0x2C01, 1, V5PartyGroupType::class),
    PartyConnectionStatus(0x2C02, 1, V5PartyConnectionStatus::class),
    PartyRole(0x2C03, 1, V5PartyRole::class),

    /**
     * Guitar preset entries occupy group 0x34, items 0x40 to 0x4A; the queries take one byte and
     * GuitarPresetSelect two, while the lists, full info, slot info and operation have no fixed
     * size.
     */
    GuitarPresetAllSimpleInfo(0x3440, Int.MIN_VALUE, V5GuitarPresetAllSimpleInfoList::class),
    GuitarPresetSelectQuery(0x3441, 1, V5GuitarPresetSelectQuery::class),
    GuitarPresetSelect(0x3442, 2, V5GuitarPresetSelect::class),
    GuitarPresetInfoQuery(0x3443, 1, V5GuitarPresetInfoQuery::class),
    GuitarPresetInfo(0x3444, Int.MIN_VALUE, V5GuitarPresetInfo::class),
    GuitarPresetSlotInfo(0x3445, Int.MIN_VALUE, V5GuitarPresetSlotInfo::class),
    GuitarPresetOperation(0x3446, Int.MIN_VALUE, V5GuitarPresetOperation::class),
    GuitarPresetOnProductList(0x3447, Int.MIN_VALUE, V5GuitarPresetOnProductList::class),

    /**
     * EqInfoQuery is one byte at 0x0E01; EqInfo at 0x0E02 has no fixed size and its class is
     * V5EqInfoWrap, so a lookup by class must use that name.
     */
    EqInfoQuery(0x0e01, 1, V5EqInfoQuery::class),
    EqInfo(0x0e02, Int.MIN_VALUE, V5EqInfoWrap::class),

    /**
     * These four take 0x31C0 to 0x31C3 in group 0x31; MicKeyboardEQInfo has a fixed 14 bytes,
     * whereas MasterControlEQInfo has none.
     */
    MasterControlEQInfoQuery(0x31c0, 1, V5MasterControlEQInfoQuery::class),
    MasterControlEQInfo(0x31c1, Int.MIN_VALUE, V5MasterControlEQInfo::class),
    MicKeyboardEQInfoQuery(0x31c2, 2, V5MicKeyboardEQInfoQuery::class),
    MicKeyboardEQInfo(0x31c3, 14, V5MicKeyboardEQInfo::class),

    /**
     * 0x3402 and 0x3403 fill the gap between ChannelInputStatus at 0x3401 and AUXType at 0x3404,
     * so items 0x00 to 0x06 of group 0x34 are all taken.
     */
    GuitarPickupQuery(0x3402, 1, V5GuitarPickupQuery::class),
    GuitarPickup(0x3403, 2, V5GuitarPickup::class),

    // 0x00.0x02
    HeartBeat(0x0002, 0, V5HeartBeat::class),

    /**
     * 0x3148 continues the looper run 0x3140 to 0x3147 above; the count-down, estimated duration
     * and time-left entries carry it on through 0x3149 to 0x314B.
     */
    LooperLayerCount(0x3148, 1, V5LooperLayerCount::class),

    /**
     * Group 0x38 already holds PrepareOtaPath 0x3800, DeviceOOBE 0x3801 and BackwardScreen 0x3802;
     * these continue at 0x3803 and 0x3804, and 0x3805 to 0x3807 follow further down.
     */
    PageInUseStatusQuery(0x3803, 1, V5PageInUseStatusQuery::class),
    PageInUseStatus(0x3804, 2, V5PageInUseStatus::class),

    /**
     * 0x3186 extends the output-record run 0x3180 to 0x3182 and, unlike those one-byte entries,
     * has no fixed size.
     */
    OutputRecordFilePath(0x3186, Int.MIN_VALUE, V5OutputRecordFilePath::class),

    /**
     * 0x3107 follows TunerResult at 0x3106 in tuner group 0x31; no entry uses 0x3105.
     */
    TunerChromaticTuning(0x3107, 1, V5TunerChromaticTuning::class),
    /**
     * The 11 matches V5ChromaticTuningResult.fromPayload, which reads 1 + 4 + 1 + 4 + 1 bytes:
     * tone id, centre frequency, cent, current frequency and signal flag.
     */
    ChromaticTuningResult(0x3108, 11, V5ChromaticTuningResult::class),

    BandBoxSupportedFeatureList(0x3805, Int.MIN_VALUE, V5BandBoxSupportedFeatureList::class),

    /**
     * GenreList is 0x344A while the favourite pair below is 0x3448 and 0x3449; the id maps keep
     * declaration order, not numeric order.
     */
    GuitarPresetGenreList(0x344a, Int.MIN_VALUE, V5GuitarPresetGenreList::class),
    GuitarPresetMyFavoriteListQuery(0x3448, 1, V5GuitarPresetMyFavoriteListQuery::class),
    GuitarPresetMyFavoriteList(0x3449, Int.MIN_VALUE, V5GuitarPresetMyFavoriteList::class),

    /**
     * LooperRecordCountDown is two bytes and LooperRecordEstimatedTimeDuration four, at 0x3149 and
     * 0x314A.
     */
    LooperRecordCountDown(0x3149, 2, V5LooperRecordCountDown::class),
    LooperRecordEstimatedTimeDuration(0x314a, 4, V5LooperRecordEstimatedTimeDuration::class),

    /**
     * MicBrandModelQuery is one byte; MicBrandModel has a fixed five.
     */
    MicBrandModelQuery(0x3806, 1, V5MicBrandModelQuery::class),
    MicBrandModel(0x3807, 5, V5MicBrandModel::class),


    // 0x31.0x4B
    LooperRecordTimeLeft(0x314b, 4, V5LooperRecordTimeLeft::class),

    /*
     * Features that the device classes name but whose ids the first commit does not hold: they
     * are numbered here from 0x7F00, one id each, with no fixed value length. A device that
     * reports one of them under another id is read as an undefined feature.
     */
    AdvancedAuthenticateDevice(0x7F00, Int.MIN_VALUE, V5AdvancedAuthenticateDevice::class),
    /**
     * From here each entry takes the next id after the one above; a repeated id would let the
     * later entry overwrite the earlier one in v5DevInfoFeatIdClzMap.
     */
    ArtistName(0x7F01, Int.MIN_VALUE, V5ArtistName::class),
    AudioContentDetected(0x7F02, Int.MIN_VALUE, V5AudioContentDetected::class),
    AudioMuteStatus(0x7F03, Int.MIN_VALUE, V5AudioMuteStatus::class),
    AudioOperation(0x7F04, Int.MIN_VALUE, V5AudioOperation::class),
    AudioSourceInfo(0x7F05, Int.MIN_VALUE, V5AudioSourceInfo::class),
    AuracastAssistantBroadcasterEnable(0x7F06, Int.MIN_VALUE, V5AuracastAssistantBroadcasterEnable::class),
    AuracastAssistantBroadcasterName(0x7F07, Int.MIN_VALUE, V5AuracastAssistantBroadcasterName::class),
    /**
     * One of only two 0x7Fxx entries with a fixed size, here 16 bytes; the other is SleepSetting
     * with 4.
     */
    AuracastAssistantBroadcasterPassword(0x7F08, 16, V5AuracastAssistantBroadcasterPassword::class),
    AuracastAssistantBroadcasterStart(0x7F09, Int.MIN_VALUE, V5AuracastAssistantBroadcasterStart::class),
    AuracastAssistantGroupInfo(0x7F0A, Int.MIN_VALUE, V5AuracastAssistantGroupInfo::class),
    AuracastAssistantGroupSelection(0x7F0B, Int.MIN_VALUE, V5AuracastAssistantGroupSelection::class),
    AuracastAssistantInfo(0x7F0C, Int.MIN_VALUE, V5AuracastAssistantInfo::class),
    AuracastAssistantMacAddress(0x7F0D, Int.MIN_VALUE, V5AuracastAssistantMacAddress::class),
    AuracastAssistantScanControl(0x7F0E, Int.MIN_VALUE, V5AuracastAssistantScanControl::class),
    AuracastAssistantSubgroupInfo(0x7F0F, Int.MIN_VALUE, V5AuracastAssistantSubgroupInfo::class),
    AuracastAssistantSubgroupName(0x7F10, Int.MIN_VALUE, V5AuracastAssistantSubgroupName::class),
    AuracastAssistantSubgroupPlay(0x7F11, Int.MIN_VALUE, V5AuracastAssistantSubgroupPlay::class),
    /**
     * The class is V5AuthAlgorithm, not a name matching the entry, and v5ClzDevInfoFeatIDMap is
     * keyed by that exact class.
     */
    AuthenticationAlgorithm(0x7F12, Int.MIN_VALUE, V5AuthAlgorithm::class),
    AutoPowerOff(0x7F13, Int.MIN_VALUE, V5AutoPowerOff::class),
    AutoStandby(0x7F14, Int.MIN_VALUE, V5AutoStandby::class),
    AuxOutputMode(0x7F15, Int.MIN_VALUE, V5AuxOutputMode::class),
    BTPairingMode(0x7F16, Int.MIN_VALUE, V5BTPairingMode::class),
    BassBoost(0x7F17, Int.MIN_VALUE, V5BassBoost::class),
    BassBoostLight(0x7F18, Int.MIN_VALUE, V5BassBoostLight::class),
    ChargingLight(0x7F19, Int.MIN_VALUE, V5ChargingLight::class),
    DeviceMacAddress(0x7F1A, Int.MIN_VALUE, V5DeviceMacAddress::class),
    /**
     * EasySing entries run consecutively from 0x7F1B to 0x7F26.
     */
    EasySingIndividualMicVolume(0x7F1B, Int.MIN_VALUE, V5EasySingIndividualMicVolume::class),
    EasySingKaraokeBass(0x7F1C, Int.MIN_VALUE, V5EasySingKaraokeBass::class),
    EasySingKaraokeEcho(0x7F1D, Int.MIN_VALUE, V5EasySingKaraokeEcho::class),
    EasySingKaraokeTreble(0x7F1E, Int.MIN_VALUE, V5EasySingKaraokeTreble::class),
    EasySingMicBattery(0x7F1F, Int.MIN_VALUE, V5EasySingMicBattery::class),
    EasySingMicBatteryQuery(0x7F20, Int.MIN_VALUE, V5EasySingMicBatteryQuery::class),
    EasySingMicCount(0x7F21, Int.MIN_VALUE, V5EasySingMicCount::class),
    EasySingMicDongleStatus(0x7F22, Int.MIN_VALUE, V5EasySingMicDongleStatus::class),
    EasySingMicDongleStatusQuery(0x7F23, Int.MIN_VALUE, V5EasySingMicDongleStatusQuery::class),
    EasySingMicEffect(0x7F24, Int.MIN_VALUE, V5EasySingMicEffect::class),
    EasySingMicGenerationQuery(0x7F25, Int.MIN_VALUE, V5EasySingMicGenerationQuery::class),
    EasySingMicGenerationVersion(0x7F26, Int.MIN_VALUE, V5EasySingMicGenerationVersion::class),
    /**
     * Both portable EQ entries map to wrapper classes, V5EqInfoPortableWrap and
     * V5SetEqPortableWrap, which are their keys in the class map.
     */
    EqInfoPortable(0x7F27, Int.MIN_VALUE, V5EqInfoPortableWrap::class),
    EqSetPortable(0x7F28, Int.MIN_VALUE, V5SetEqPortableWrap::class),
    /**
     * Separate from FeedbackToneStatus at 0x200F, with a different id and class, so neither
     * shadows the other in either map.
     */
    FeedbackToneStatusForV5Portable(0x7F29, Int.MIN_VALUE, V5PortableFeedbackToneStatus::class),
    IdentifyDevice(0x7F2A, Int.MIN_VALUE, V5PortableIdentifyDevice::class),
    IndividualMicVolumeQuery(0x7F2B, Int.MIN_VALUE, V5IndividualMicVolumeQuery::class),
    LEAudioStatusForV5Portable(0x7F2C, Int.MIN_VALUE, V5PortableLEAudioStatus::class),
    LLSConnectionStatus(0x7F2D, Int.MIN_VALUE, V5LLSConnectionStatus::class),
    /**
     * Light and lighting entries run consecutively from 0x7F2E to 0x7F39.
     */
    LightBrightness(0x7F2E, Int.MIN_VALUE, V5LightBrightness::class),
    LightColorPresets(0x7F2F, Int.MIN_VALUE, V5LightColorPresets::class),
    LightShow(0x7F30, Int.MIN_VALUE, V5LightShow::class),
    LightingCustomColor(0x7F31, Int.MIN_VALUE, V5LightingCustomColor::class),
    LightingEffectInfoList(0x7F32, Int.MIN_VALUE, V5LightingEffectInfoList::class),
    LightingEffectReset(0x7F33, Int.MIN_VALUE, V5LightingEffectReset::class),
    LightingGroupID(0x7F34, Int.MIN_VALUE, V5LightingGroupID::class),
    LightingLoopInfo(0x7F35, Int.MIN_VALUE, V5LightingLoopInfo::class),
    LightingSpeed(0x7F36, Int.MIN_VALUE, V5LightingSpeed::class),
    LightingStatus(0x7F37, Int.MIN_VALUE, V5LightingStatus::class),
    LightingSunsetMode(0x7F38, Int.MIN_VALUE, V5LightingSunsetMode::class),
    LightingTemperature(0x7F39, Int.MIN_VALUE, V5LightingTemperature::class),
    MicConnectionStatus(0x7F3A, Int.MIN_VALUE, V5PortableMicConnectionStatus::class),
    MoodSound(0x7F3B, Int.MIN_VALUE, V5MoodSound::class),
    OperatePairedBTDevice(0x7F3C, Int.MIN_VALUE, V5OperatePairedBTDevice::class),
    OutputDirectMonitorMode(0x7F3D, Int.MIN_VALUE, V5OutputDirectMonitorMode::class),
    PairedBTDeviceList(0x7F3E, Int.MIN_VALUE, V5PairedBTDeviceList::class),
    PartyChannelType(0x7F3F, Int.MIN_VALUE, V5PartyChannelType::class),
    /**
     * These map to V5GroupAction and V5PartyGroupId, so class lookups must use those exact names.
     */
    PartyGroupAction(0x7F40, Int.MIN_VALUE, V5GroupAction::class),
    PartyGroupID(0x7F41, Int.MIN_VALUE, V5PartyGroupId::class),
    PartyGroupName(0x7F42, Int.MIN_VALUE, V5PartyGroupName::class),
    PartyPartnerMacAddress(0x7F43, Int.MIN_VALUE, V5PartyPartnerMacAddress::class),
    PlaytimeBoost(0x7F44, Int.MIN_VALUE, V5PlaytimeBoost::class),
    RGBColorLooping(0x7F45, Int.MIN_VALUE, V5RGBColorLooping::class),
    SleepCountDown(0x7F46, Int.MIN_VALUE, V5SleepCountDown::class),
    SleepSetting(0x7F47, 4, V5SleepSetting::class),
    SmartEQ(0x7F48, Int.MIN_VALUE, V5SmartEQ::class),
    /**
     * SongName closes the block at 0x7F49, so 0x7F00 through 0x7F49 holds 74 ids, one entry each.
     */
    SongName(0x7F49, Int.MIN_VALUE, V5SongName::class),
}
