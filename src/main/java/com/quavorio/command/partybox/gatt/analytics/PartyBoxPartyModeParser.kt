/*
 * Parses a two-byte analytics report field as an Int with toIntValue, reported under the TWS
 * category as PARTY_MODE.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxPartyModeParser : IPBGeneralAnalyticsParser<Int> {

    override fun parseReportValue(rawBytes: ByteArray) =
        toIntValue(rawBytes)

    override val category = EnumFeatureCate.TWS

    override val feature = EnumFeatureInDetail.PARTY_MODE

    override val rawBytesLength = 2
}
