package com.quavorio.v5protocol.bean.analytics

import kotlin.reflect.KClass

/**
 * Catalogue of device analytics records, keyed by the pair of categoryId and featureId. Every pair
 * below is distinct, and valueLength is the byte count expected for that record's value.
 */
@Suppress("unused")
enum class V5DevAnalyticsId(
    val categoryId: Int,
    val featureId: Int,
    val valueLength: Int,
    val valueClz: KClass<*>
) {
    /**
     * Category 0x01 splits playback time by source. Features 1 to 4 are in battery mode, and 5 to
     * 8 are the same sources in AC mode.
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
     * Category 0x02 holds the power-on count and the total power-on time, both two-byte values.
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

    TimesThatUsersAdjustVolumeThroughAVRCPLEA(
        categoryId = 0x03,
        featureId = 0x01,
        valueLength = 2,
        valueClz = V5TimesThatUsersAdjustVolumeThroughAVRCPLEA::class
    ),
    /**
     * Int.MIN_VALUE is negative, so it never equals a real byte count. The DurationOfEach entries
     * carry no fixed length here.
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
     * These battery fields are wider than the two-byte counters: 12 bytes here and 10 for
     * BatterySN.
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
     * From here on, each category up to 0x12 covers one tool or port. Only 0x0C, 0x0D and 0x0F
     * have a second feature.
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
    )
    /**
     * A new entry needs an unused categoryId and featureId pair, plus a value class whose id names
     * that entry, as the shown value classes do.
     */
    ;

    /**
     * Ids print in decimal, so TimesOfTunerFeatureTriggered shows "category[10] feature[1]
     * valueLength[2]". Entries without a fixed length show valueLength[-2147483648].
     */
    override fun toString(): String {
        return "category[$categoryId] feature[$featureId] valueLength[$valueLength]"
    }
}
