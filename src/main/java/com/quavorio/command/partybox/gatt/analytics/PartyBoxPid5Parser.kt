/*
 * Reads a two-byte analytics report field as a String with toStringValue, reported under
 * TWS_SECONDARY as PID5.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxPid5Parser : IPBGeneralAnalyticsParser<String> {

    override fun parseReportValue(rawBytes: ByteArray) =
        toStringValue(rawBytes)

    override val category = EnumFeatureCate.TWS_SECONDARY

    override val feature = EnumFeatureInDetail.PID5

    override val rawBytesLength = 2
}
