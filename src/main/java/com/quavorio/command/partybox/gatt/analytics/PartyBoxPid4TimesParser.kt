/*
 * Reads a two-byte analytics report field as an Int with toIntValue, reported under TWS_SECONDARY
 * as PID4_TIMES.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxPid4TimesParser : IPBGeneralAnalyticsParser<Int> {

    override fun parseReportValue(rawBytes: ByteArray) =
        toIntValue(rawBytes)

    override val category = EnumFeatureCate.TWS_SECONDARY

    override val feature = EnumFeatureInDetail.PID4_TIMES

    override val rawBytesLength = 2
}
