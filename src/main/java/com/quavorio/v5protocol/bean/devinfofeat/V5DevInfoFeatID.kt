package com.quavorio.v5protocol.bean.devinfofeat

import kotlin.reflect.KClass

/**
 * Each id packs a group byte and an item byte, so "0x30.0xC1" is (0x30 shl 8) or 0xC1 = 0x30C1.
 * Ids and payload classes must stay unique, since both lookup maps are keyed by them. Declaration
 * order sets the maps' iteration order.
 */
enum class V5DevInfoFeatID constructor(val id: Int, val valueSize: Int, val payloadClz: KClass<*>) {
    /**
     * Int.MIN_VALUE can never be a real byte count, so entries using it as valueSize state no
     * fixed length.
     */
    UnsupportedFeatureList(0, Int.MIN_VALUE, V5UnsupportedFeatureList::class),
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
     * A one-byte id has group byte 0x00, so 0x08 is the same key as 0x0008.
     */
    LeftSerialNumber(0x08, Int.MIN_VALUE, V5LeftSerialNumber::class),

    // 0x10.0x08
    TotalPlaybackTime(0x10.shl(8) or 0x08, 4, V5TotalPlaybackTime::class),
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
     * 0xba1 is 0x0B.0xA1, and 0x2d42 is 0x2D.0x42.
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
     * Party entries are items 0x00 to 0x03 of group 0x2C.
     */
    PartyStatus(0x2C00, 1, V5PartyStatus::class),
    PartyGroupType(0x2C01, 1, V5PartyGroupType::class),
    PartyConnectionStatus(0x2C02, 1, V5PartyConnectionStatus::class),
    PartyRole(0x2C03, 1, V5PartyRole::class),

    /**
     * Guitar presets use items 0x40 to 0x47 of group 0x34; items 0x48 to 0x4A are declared further
     * down.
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
     * 0x0E.0x01 and 0x0E.0x02.
     */
    EqInfoQuery(0x0e01, 1, V5EqInfoQuery::class),
    EqInfo(0x0e02, Int.MIN_VALUE, V5EqInfoWrap::class),

    /**
     * Items 0xC0 to 0xC3 of group 0x31. The keyboard query carries 2 bytes, unlike the 1-byte
     * master query.
     */
    MasterControlEQInfoQuery(0x31c0, 1, V5MasterControlEQInfoQuery::class),
    MasterControlEQInfo(0x31c1, Int.MIN_VALUE, V5MasterControlEQInfo::class),
    MicKeyboardEQInfoQuery(0x31c2, 2, V5MicKeyboardEQInfoQuery::class),
    MicKeyboardEQInfo(0x31c3, 14, V5MicKeyboardEQInfo::class),

    /**
     * 0x34.0x02 and 0x34.0x03 fill the gap between the channel status and AUX entries of the same
     * group.
     */
    GuitarPickupQuery(0x3402, 1, V5GuitarPickupQuery::class),
    GuitarPickup(0x3403, 2, V5GuitarPickup::class),

    // 0x00.0x02
    HeartBeat(0x0002, 0, V5HeartBeat::class),

    /**
     * Continues the looper items of group 0x31 after 0x47; 0x49, 0x4A and 0x4B follow further
     * down.
     */
    LooperLayerCount(0x3148, 1, V5LooperLayerCount::class),

    /**
     * Items 0x03 and 0x04 of group 0x38, after the entries at 0x00 to 0x02.
     */
    PageInUseStatusQuery(0x3803, 1, V5PageInUseStatusQuery::class),
    PageInUseStatus(0x3804, 2, V5PageInUseStatus::class),

    /**
     * 0x31.0x86, in the same block as the output recording entries 0x80 to 0x82.
     */
    OutputRecordFilePath(0x3186, Int.MIN_VALUE, V5OutputRecordFilePath::class),

    /**
     * Tuner items 0x07 and 0x08 follow 0x00 to 0x06. The size of 11 equals the 1+4+1+4+1 bytes
     * that V5ChromaticTuningResult.fromPayload reads.
     */
    TunerChromaticTuning(0x3107, 1, V5TunerChromaticTuning::class),
    ChromaticTuningResult(0x3108, 11, V5ChromaticTuningResult::class),

    /**
     * 0x38.0x05, with no fixed length.
     */
    BandBoxSupportedFeatureList(0x3805, Int.MIN_VALUE, V5BandBoxSupportedFeatureList::class),

    GuitarPresetGenreList(0x344a, Int.MIN_VALUE, V5GuitarPresetGenreList::class),
    GuitarPresetMyFavoriteListQuery(0x3448, 1, V5GuitarPresetMyFavoriteListQuery::class),
    GuitarPresetMyFavoriteList(0x3449, Int.MIN_VALUE, V5GuitarPresetMyFavoriteList::class),

    LooperRecordCountDown(0x3149, 2, V5LooperRecordCountDown::class),
    LooperRecordEstimatedTimeDuration(0x314a, 4, V5LooperRecordEstimatedTimeDuration::class),

    /**
     * 0x38.0x06 and 0x38.0x07; the result carries 5 bytes.
     */
    MicBrandModelQuery(0x3806, 1, V5MicBrandModelQuery::class),
    MicBrandModel(0x3807, 5, V5MicBrandModel::class),


    // 0x31.0x4B
    LooperRecordTimeLeft(0x314b, 4, V5LooperRecordTimeLeft::class),
}
