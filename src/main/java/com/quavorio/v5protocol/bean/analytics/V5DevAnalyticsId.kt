/*
 * Maps each analytics record the device can report to a (categoryId, featureId) pair, the number
 * of value bytes it carries, and the Kotlin class that models it. Entries are grouped by category.
 * Categories 0x01 through 0x12 hold usage counts, durations, battery details and plug-in counts,
 * and 0xF0 holds the Home BT records. A value class such as V5DurationOfDutPowerOn points back
 * here through its id property and builds itself from raw value bytes in a companion
 * fromValueBytes marked @V5AnalyticsValueCreate. So an entry and its class name each other, and
 * both sides change together. Entries with no fixed size carry Int.MIN_VALUE as valueLength.
 */
package com.quavorio.v5protocol.bean.analytics

import kotlin.reflect.KClass

@Suppress("unused")
enum class V5DevAnalyticsId(
    val categoryId: Int,
    val featureId: Int,
    val valueLength: Int,
    val valueClz: KClass<*>
) {
    /**
     * Category 0x01 holds playback durations split by power mode. Features 0x01–0x04 are battery
     * mode and 0x05–0x08 are AC mode, each in the source order BT, USB, AUX, UAC. For example, AUX
     * in AC mode is feature 0x07. All eight are 2-byte values, which the matching classes hold as
     * a UInt of minutes.
     */
    DurationOfBTSourceInBatteryMode(
        categoryId = 0x01,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5DurationOfBTSourceInBatteryMode::class
    ),
    DurationOfUSBSourceInBatteryMode(
        categoryId = 0x01,
        featureId = 0x02,
        valueLength = 2,
        valueClz = V5DurationOfUSBSourceInBatteryMode::class
    ),
    DurationOfAUXSourceInBatteryMode(
        categoryId = 0x01,
        featureId = 0x03,
        valueLength = 2,
        valueClz = V5DurationOfAUXSourceInBatteryMode::class
    ),
    DurationOfUACSourceInBatteryMode(
        categoryId = 0x01,
        featureId = 0x04,
        valueLength = 2,
        valueClz = V5DurationOfUACSourceInBatteryMode::class
    ),
    DurationOfBTSourceInACMode(
        categoryId = 0x01,
        featureId = 0x05,
        valueLength = 2,
        valueClz = V5DurationOfBTSourceInACMode::class
    ),
    DurationOfUSBSourceInACMode(
        categoryId = 0x01,
        featureId = 0x06,
        valueLength = 2,
        valueClz = V5DurationOfUSBSourceInACMode::class
    ),
    DurationOfAUXSourceInACMode(
        categoryId = 0x01,
        featureId = 0x07,
        valueLength = 2,
        valueClz = V5DurationOfAUXSourceInACMode::class
    ),
    DurationOfUACSourceInACMode(
        categoryId = 0x01,
        featureId = 0x08,
        valueLength = 2,
        valueClz = V5DurationOfUACSourceInACMode::class
    ),

    /**
     * Category 0x02 pairs a power-on count (feature 0x01) with a power-on duration (feature 0x02),
     * both 2 bytes; V5DurationOfDutPowerOn reports the latter to the cloud as
     * btn_power_on_duration.
     */
    TimesOfDutPowerOn(
        categoryId = 0x02,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfDutPowerOn::class
    ),
    DurationOfDutPowerOn(
        categoryId = 0x02,
        featureId = 0x02,
        valueLength = 2,
        valueClz = V5DurationOfDutPowerOn::class
    ),

    /**
     * Category 0x03 mixes one fixed-size record, the 2-byte volume-adjust count at feature 0x01,
     * with seven per-level duration records at 0x02–0x08 that have no fixed length.
     */
    TimesThatUsersAdjustVolumeThroughAVRCPLEA(
        categoryId = 0x03,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesThatUsersAdjustVolumeThroughAVRCPLEA::class
    ),
    /**
     * Int.MIN_VALUE here and on every later entry that uses it means this table does not fix the
     * value size. The number of value bytes for such a record cannot be taken from its entry
     * alone.
     */
    DurationOfEachMusicVolume(
        categoryId = 0x03,
        featureId = 0x02,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachMusicVolume::class
    ),
    DurationOfEachCH1MICVolume(
        categoryId = 0x03,
        featureId = 0x03,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachCH1MICVolume::class
    ),
    DurationOfEachCH1GuitarVolume(
        categoryId = 0x03,
        featureId = 0x04,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachCH1GuitarVolume::class
    ),
    DurationOfEachInstrumentVolume(
        categoryId = 0x03,
        featureId = 0x05,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachInstrumentVolume::class
    ),
    DurationOfEachMasterVolume(
        categoryId = 0x03,
        featureId = 0x06,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachMasterVolume::class
    ),
    DurationOfEachCH2MICVolume(
        categoryId = 0x03,
        featureId = 0x07,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachCH2MICVolume::class
    ),
    DurationOfEachCH3GuitarVolume(
        categoryId = 0x03,
        featureId = 0x08,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachCH3GuitarVolume::class
    ),

    /**
     * Category 0x04 has a 2-byte duration for the user-customized preset at feature 0x01, then
     * per-preset durations with no fixed length at 0x02.
     */
    DurationOfUserCustomizedPreset(
        categoryId = 0x04,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5DurationOfUserCustomizedPreset::class
    ),
    DurationOfEachGuitarPresetID(
        categoryId = 0x04,
        featureId = 0x02,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachGuitarPresetID::class
    ),

    /**
     * Category 0x05 counts recordings, plain at feature 0x01 and multichannel at 0x02, 2 bytes
     * each.
     */
    TimesOfUACRecording(
        categoryId = 0x05,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfUACRecording::class
    ),
    TimesOfUACMultiChannelRecording(
        categoryId = 0x05,
        featureId = 0x02,
        valueLength = 2,
        valueClz = V5TimesOfUACMultiChannelRecording::class
    ),

    /**
     * Category 0x06 describes the battery pack: a 12-byte model field, a 2-byte cell-connection
     * value and a 10-byte serial number. The model and serial number are the only fixed-size
     * entries wider than 2 bytes, so a decoder that assumed 2 bytes for every fixed-size record
     * would misread them.
     */
    BatteryPackModel(
        categoryId = 0x06,
        featureId = 0x01,
        valueLength = 12,
        valueClz = V5BatteryPackModel::class
    ),
    BatteryCellConnection(
        categoryId = 0x06,
        featureId = 0x02,
        valueLength = 2,
        valueClz = V5BatteryCellConnection::class
    ),
    BatterySN(
        categoryId = 0x06,
        featureId = 0x03,
        valueLength = 10,
        valueClz = V5BatterySN::class
    ),

    /**
     * Category 0x07 has a 2-byte count at feature 0x01 and per-mode durations of no fixed length
     * at 0x02.
     */
    TimesOfStemON(
        categoryId = 0x07,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfStemON::class
    ),
    DurationOfEachStemMode(
        categoryId = 0x07,
        featureId = 0x02,
        valueLength = Int.MIN_VALUE,
        valueClz = V5DurationOfEachStemMode::class
    ),

    /**
     * Categories 0x08 through 0x0B each hold a single 2-byte trigger count at feature 0x01, so
     * only the category tells drum, metronome, tuner and looper apart.
     */
    TimesOfDrumFeatureTriggered(
        categoryId = 0x08,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfDrumFeatureTriggered::class
    ),
    TimesOfMetronomeFeatureTriggered(
        categoryId = 0x09,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfMetronomeFeatureTriggered::class
    ),
    /**
     * Because toString formats the ids in decimal, this entry prints as category[10] feature[1]
     * valueLength[2].
     */
    TimesOfTunerFeatureTriggered(
        categoryId = 0x0A,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfTunerFeatureTriggered::class
    ),
    TimesOfLooperFeatureTriggered(
        categoryId = 0x0B,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfLooperFeatureTriggered::class
    ),

    /**
     * Categories 0x0C through 0x0F count plug-in events per input, all as 2-byte values. 0x0C and
     * 0x0D each split into a MIC feature 0x01 and a guitar or instrument feature 0x02. 0x0E has
     * one feature, and 0x0F splits AUX into instrument and music.
     */
    TimesOfCH1MICPluggedIn(
        categoryId = 0x0C,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfCH1MICPluggedIn::class
    ),
    TimesOfCH1GuitarPluggedIn(
        categoryId = 0x0C,
        featureId = 0x02,
        valueLength = 2,
        valueClz = V5TimesOfCH1GuitarPluggedIn::class
    ),
    TimesOfCH2MICPluggedIn(
        categoryId = 0x0D,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfCH2MICPluggedIn::class
    ),
    TimesOfCH2InstrumentPluggedIn(
        categoryId = 0x0D,
        featureId = 0x02,
        valueLength = 2,
        valueClz = V5TimesOfCH2InstrumentPluggedIn::class
    ),
    TimesOfCH3PluggedIn(
        categoryId = 0x0E,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfCH3PluggedIn::class
    ),
    TimesOfAuxInstrumentPluggedIn(
        categoryId = 0x0F,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfAuxInstrumentPluggedIn::class
    ),
    TimesOfAuxMusicPluggedIn(
        categoryId = 0x0F,
        featureId = 0x02,
        valueLength = 2,
        valueClz = V5TimesOfAuxMusicPluggedIn::class
    ),
    /**
     * Categories 0x10 to 0x12 are single 2-byte use counts, each at feature 0x01; 0x12 is the last
     * category before the 0xF0 block.
     */
    TimesOfBuiltInMICUsed(
        categoryId = 0x10,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfBuiltInMICUsed::class
    ),
    TimesOfHeadphoneOutUsed(
        categoryId = 0x11,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfHeadphoneOutUsed::class
    ),
    TimesOfDaisyChainOutUsed(
        categoryId = 0x12,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesOfDaisyChainOutUsed::class
    ),
    /*
     * The Home BT records that the value classes name but whose ids the first commit does not
     * hold: they take category 0xF0 here, features numbered from 1, with no fixed length. A
     * device that reports them under other ids has them skipped as unknown records.
     */
    HomeBTAlarmOfNormalCounts(
        categoryId = 0xF0,
        featureId = 0x01,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTAlarmOfNormalCounts::class
    ),
    /**
     * Home BT feature ids run from 0x01 to 0x35 in declaration order with no gaps, and the
     * constants are listed in alphabetical order of their names. Slotting a new record into that
     * alphabetical order would renumber every later entry and change which id each existing record
     * answers to, so a new one is appended after HomeBTVolumeOfRadio as 0x36.
     */
    HomeBTAlarmOfSunriseCounts(
        categoryId = 0xF0,
        featureId = 0x02,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTAlarmOfSunriseCounts::class
    ),
    HomeBTAuracastOfDuration(
        categoryId = 0xF0,
        featureId = 0x03,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTAuracastOfDuration::class
    ),
    HomeBTAutoStandbyOfOffDuration(
        categoryId = 0xF0,
        featureId = 0x04,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTAutoStandbyOfOffDuration::class
    ),
    HomeBTAutoStandbyOfOnDuration(
        categoryId = 0xF0,
        featureId = 0x05,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTAutoStandbyOfOnDuration::class
    ),
    HomeBTEQOfCustomDuration(
        categoryId = 0xF0,
        featureId = 0x06,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTEQOfCustomDuration::class
    ),
    HomeBTEQOfPresetChillDuration(
        categoryId = 0xF0,
        featureId = 0x07,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTEQOfPresetChillDuration::class
    ),
    HomeBTEQOfPresetEnergeticDuration(
        categoryId = 0xF0,
        featureId = 0x08,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTEQOfPresetEnergeticDuration::class
    ),
    HomeBTEQOfPresetSignDuration(
        categoryId = 0xF0,
        featureId = 0x09,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTEQOfPresetSignDuration::class
    ),
    HomeBTEQOfPresetVocalDuration(
        categoryId = 0xF0,
        featureId = 0x0A,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTEQOfPresetVocalDuration::class
    ),
    HomeBTLightingOfBacklightOffDuration(
        categoryId = 0xF0,
        featureId = 0x0B,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBacklightOffDuration::class
    ),
    HomeBTLightingOfBacklightOnDuration(
        categoryId = 0xF0,
        featureId = 0x0C,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBacklightOnDuration::class
    ),
    /**
     * Although its name speaks of times, this record uses the same variable-length marker as the
     * durations around it; the table itself does not tell counts from durations.
     */
    HomeBTLightingOfBrightnessChangeTimes(
        categoryId = 0xF0,
        featureId = 0x0D,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBrightnessChangeTimes::class
    ),
    HomeBTLightingOfBrightnessLevelHighDuration(
        categoryId = 0xF0,
        featureId = 0x0E,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBrightnessLevelHighDuration::class
    ),
    HomeBTLightingOfBrightnessLevelLowDuration(
        categoryId = 0xF0,
        featureId = 0x0F,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBrightnessLevelLowDuration::class
    ),
    HomeBTLightingOfBrightnessLevelMidDuration(
        categoryId = 0xF0,
        featureId = 0x10,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBrightnessLevelMidDuration::class
    ),
    HomeBTLightingOfBrightnessLevelOffDuration(
        categoryId = 0xF0,
        featureId = 0x11,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBrightnessLevelOffDuration::class
    ),
    HomeBTLightingOfBrightnessPopularDuration(
        categoryId = 0xF0,
        featureId = 0x12,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBrightnessPopularDuration::class
    ),
    HomeBTLightingOfBrightnessPopularLevel(
        categoryId = 0xF0,
        featureId = 0x13,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfBrightnessPopularLevel::class
    ),
    HomeBTLightingOfDynamicLevelHighDuration(
        categoryId = 0xF0,
        featureId = 0x14,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfDynamicLevelHighDuration::class
    ),
    HomeBTLightingOfDynamicLevelLowDuration(
        categoryId = 0xF0,
        featureId = 0x15,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfDynamicLevelLowDuration::class
    ),
    HomeBTLightingOfDynamicLevelMidDuration(
        categoryId = 0xF0,
        featureId = 0x16,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfDynamicLevelMidDuration::class
    ),
    HomeBTLightingOfLightUnderMoodSound(
        categoryId = 0xF0,
        featureId = 0x17,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfLightUnderMoodSound::class
    ),
    HomeBTLightingOfLightUnderNoPlayback(
        categoryId = 0xF0,
        featureId = 0x18,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfLightUnderNoPlayback::class
    ),
    HomeBTLightingOfLightUnderPlayback(
        categoryId = 0xF0,
        featureId = 0x19,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfLightUnderPlayback::class
    ),
    HomeBTLightingOfPatternAuroraDuration(
        categoryId = 0xF0,
        featureId = 0x1A,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfPatternAuroraDuration::class
    ),
    HomeBTLightingOfPatternBlossomDuration(
        categoryId = 0xF0,
        featureId = 0x1B,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfPatternBlossomDuration::class
    ),
    HomeBTLightingOfPatternCustomDuration(
        categoryId = 0xF0,
        featureId = 0x1C,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfPatternCustomDuration::class
    ),
    HomeBTLightingOfPatternFireplaceDuration(
        categoryId = 0xF0,
        featureId = 0x1D,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfPatternFireplaceDuration::class
    ),
    HomeBTLightingOfPatternOceanDuration(
        categoryId = 0xF0,
        featureId = 0x1E,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfPatternOceanDuration::class
    ),
    HomeBTLightingOfPatternOffDuration(
        categoryId = 0xF0,
        featureId = 0x1F,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfPatternOffDuration::class
    ),
    HomeBTLightingOfPatternStaticDuration(
        categoryId = 0xF0,
        featureId = 0x20,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfPatternStaticDuration::class
    ),
    HomeBTLightingOfPatternSunriseDuration(
        categoryId = 0xF0,
        featureId = 0x21,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfPatternSunriseDuration::class
    ),
    HomeBTLightingOfProjectionOffDuration(
        categoryId = 0xF0,
        featureId = 0x22,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfProjectionOffDuration::class
    ),
    HomeBTLightingOfProjectionOnDuration(
        categoryId = 0xF0,
        featureId = 0x23,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTLightingOfProjectionOnDuration::class
    ),
    HomeBTMoodSoundOfAuroraDuration(
        categoryId = 0xF0,
        featureId = 0x24,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTMoodSoundOfAuroraDuration::class
    ),
    HomeBTMoodSoundOfBlossomDuration(
        categoryId = 0xF0,
        featureId = 0x25,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTMoodSoundOfBlossomDuration::class
    ),
    HomeBTMoodSoundOfFireplaceDuration(
        categoryId = 0xF0,
        featureId = 0x26,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTMoodSoundOfFireplaceDuration::class
    ),
    HomeBTMoodSoundOfOceanDuration(
        categoryId = 0xF0,
        featureId = 0x27,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTMoodSoundOfOceanDuration::class
    ),
    HomeBTMoodSoundOfStaticDuration(
        categoryId = 0xF0,
        featureId = 0x28,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTMoodSoundOfStaticDuration::class
    ),
    HomeBTMoodSoundOfSunriseDuration(
        categoryId = 0xF0,
        featureId = 0x29,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTMoodSoundOfSunriseDuration::class
    ),
    HomeBTOOBEOfSetupType(
        categoryId = 0xF0,
        featureId = 0x2A,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTOOBEOfSetupType::class
    ),
    HomeBTPlaytimeOfAuxIn(
        categoryId = 0xF0,
        featureId = 0x2B,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTPlaytimeOfAuxIn::class
    ),
    HomeBTPlaytimeOfBTMusic(
        categoryId = 0xF0,
        featureId = 0x2C,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTPlaytimeOfBTMusic::class
    ),
    HomeBTPlaytimeOfHDMIARC(
        categoryId = 0xF0,
        featureId = 0x2D,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTPlaytimeOfHDMIARC::class
    ),
    HomeBTPlaytimeOfRadioBroadcasting(
        categoryId = 0xF0,
        featureId = 0x2E,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTPlaytimeOfRadioBroadcasting::class
    ),
    HomeBTPlaytimeOfUSBAudio(
        categoryId = 0xF0,
        featureId = 0x2F,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTPlaytimeOfUSBAudio::class
    ),
    HomeBTRadioOfPresetCounts(
        categoryId = 0xF0,
        featureId = 0x30,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTRadioOfPresetCounts::class
    ),
    HomeBTSleepModeOfTimes(
        categoryId = 0xF0,
        featureId = 0x31,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTSleepModeOfTimes::class
    ),
    HomeBTStereoPairingOfDuration(
        categoryId = 0xF0,
        featureId = 0x32,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTStereoPairingOfDuration::class
    ),
    HomeBTUSBOfChargeTimes(
        categoryId = 0xF0,
        featureId = 0x33,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTUSBOfChargeTimes::class
    ),
    HomeBTVolumeOfBTMusic(
        categoryId = 0xF0,
        featureId = 0x34,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTVolumeOfBTMusic::class
    ),
    HomeBTVolumeOfRadio(
        categoryId = 0xF0,
        featureId = 0x35,
        valueLength = Int.MIN_VALUE,
        valueClz = V5HomeBTVolumeOfRadio::class
    )
    /**
     * The semicolon ends the constant list; Kotlin requires it because the enum body declares a
     * function after the entries.
     */
    ;

    /**
     * Describes the entry by its ids and length, not by its name, and prints the Int values in
     * decimal. DurationOfDutPowerOn prints as category[2] feature[2] valueLength[2], and
     * HomeBTVolumeOfRadio prints as category[240] feature[53] valueLength[-2147483648]. The value
     * classes embed this text in their own toString.
     */
    override fun toString(): String {
        return "category[$categoryId] feature[$featureId] valueLength[$valueLength]"
    }
}
