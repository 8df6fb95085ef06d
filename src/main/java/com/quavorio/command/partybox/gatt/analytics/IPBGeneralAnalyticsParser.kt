/*
 * Defines parsers that turn a fixed-length raw analytics field into a typed value, with each
 * parser tied to a feature category and a detailed feature. Every parser shown is a singleton that
 * reads two bytes as a big-endian unsigned Int. Four of them belong to AURACAST and one belongs to
 * CHARGE. Because category and feature are exposed as properties, a parser can be matched against
 * a report's identifiers before its bytes are decoded.
 */
package com.quavorio.command.partybox.gatt.analytics

import com.quavorio.discover.util.Tools

/**
 * ReportValType is what parseReportValue returns, and each implementation shown uses Int.
 */
interface IPBGeneralAnalyticsParser<ReportValType> {

    val category: EnumFeatureCate

    val feature: EnumFeatureInDetail

    /**
     * Number of bytes the field occupies; parseReportValue does not check this itself, so callers
     * must slice exactly this many bytes.
     */
    val rawBytesLength: Int

    /**
     * Decodes only the field's own bytes, not any surrounding category or feature identifiers.
     */
    fun parseReportValue(rawBytes: ByteArray): ReportValType

}

// Reads the bytes as a big-endian unsigned value.
private fun ByteArray.toIntValue() = Tools.toPositiveInt(Tools.toBigEndianUInt(this))

private fun ByteArray.toStringValue() = Tools.toBigEndianString(this)

object PartyBoxAmpResetParser : IPBGeneralAnalyticsParser<Int> {
    override val category: EnumFeatureCate = EnumFeatureCate.CHARGE

    override val feature: EnumFeatureInDetail = EnumFeatureInDetail.AMP_RESET

    override val rawBytesLength: Int = 2

    // The bytes 0x01 0x2C give 1*256 + 44 = 300.
    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object PartyBoxAuracastButtonParser : IPBGeneralAnalyticsParser<Int> {
    override val category: EnumFeatureCate = EnumFeatureCate.AURACAST

    override val feature: EnumFeatureInDetail = EnumFeatureInDetail.AURACAST_BUTTON

    override val rawBytesLength: Int = 2

    /**
     * Same two-byte decoding as the other parsers; only category and feature tell them apart.
     */
    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object PartyBoxAuracastPartyModeParser : IPBGeneralAnalyticsParser<Int> {
    override val category: EnumFeatureCate = EnumFeatureCate.AURACAST

    override val feature: EnumFeatureInDetail = EnumFeatureInDetail.AURACAST_PARTY_MODE

    override val rawBytesLength: Int = 2

    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object PartyBoxAuracastPlaybackInPartyModeParser : IPBGeneralAnalyticsParser<Int> {
    override val category: EnumFeatureCate = EnumFeatureCate.AURACAST

    override val feature: EnumFeatureInDetail = EnumFeatureInDetail.AURACAST_PLAYBACK_IN_PARTY_MODE

    override val rawBytesLength: Int = 2

    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}

object PartyBoxAuracastReceiverDurationParser : IPBGeneralAnalyticsParser<Int> {
    override val category: EnumFeatureCate = EnumFeatureCate.AURACAST

    override val feature: EnumFeatureInDetail = EnumFeatureInDetail.AURACAST_RECEIVER_DURATION

    override val rawBytesLength: Int = 2

    override fun parseReportValue(rawBytes: ByteArray): Int = rawBytes.toIntValue()
}
