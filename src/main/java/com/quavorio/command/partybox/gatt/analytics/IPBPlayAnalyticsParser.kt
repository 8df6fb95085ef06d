/*
 * Defines parsers for play-analytics fields, each keyed by a single EnumPlayFeatID rather than a
 * category and feature pair. Each implementation shown is a singleton that reads one byte as an
 * unsigned Int. Parsers exist for seven of the enum's twelve features; PLAY_NUMBER, VOLUME_LEVEL,
 * TWS_STATUS, SOURCE and PLAY_DURATION have none here.
 */
package com.quavorio.command.partybox.gatt.analytics

import com.quavorio.discover.util.Tools

interface IPBPlayAnalyticsParser<ReportValType> {

    val feature: EnumPlayFeatID

    /**
     * Byte count of the field; the parsers shown all use one byte and leave length checking to the
     * caller.
     */
    val rawBytesLength: Int

    fun parseReportValue(rawBytes: ByteArray): ReportValType

}

// Reads the bytes as a big-endian unsigned value.
private fun ByteArray.toIntValue() = Tools.toPositiveInt(Tools.toBigEndianUInt(this))

object AudioInStatusParser : IPBPlayAnalyticsParser<Int> {
    override val feature: EnumPlayFeatID = EnumPlayFeatID.AUDIO_IN_STATUS

    override val rawBytesLength: Int = 1

    // An input byte of 0xC8 gives 200 rather than -56, because the value is read unsigned.
    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object BassBoostParser : IPBPlayAnalyticsParser<Int> {
    override val feature: EnumPlayFeatID = EnumPlayFeatID.BASS_BOOST

    override val rawBytesLength: Int = 1

    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object ChargingStatusParser : IPBPlayAnalyticsParser<Int> {
    override val feature: EnumPlayFeatID = EnumPlayFeatID.CHARGING_STATUS

    override val rawBytesLength: Int = 1

    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object EqCategoryIdParser : IPBPlayAnalyticsParser<Int> {
    override val feature: EnumPlayFeatID = EnumPlayFeatID.EQ_CATEGORY_ID

    override val rawBytesLength: Int = 1

    /**
     * The result is the raw category code; no lookup to a named EQ category is made here.
     */
    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object HarmanAuracastStatusParser : IPBPlayAnalyticsParser<Int> {
    override val feature: EnumPlayFeatID = EnumPlayFeatID.HARMAN_AURACAST_STATUS

    override val rawBytesLength: Int = 1

    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object KaraokeParser : IPBPlayAnalyticsParser<Int> {
    override val feature: EnumPlayFeatID = EnumPlayFeatID.KARAOKE

    override val rawBytesLength: Int = 1

    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object LightShowParser : IPBPlayAnalyticsParser<Int> {
    override val feature: EnumPlayFeatID = EnumPlayFeatID.LIGHT_SHOW

    override val rawBytesLength: Int = 1

    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}
