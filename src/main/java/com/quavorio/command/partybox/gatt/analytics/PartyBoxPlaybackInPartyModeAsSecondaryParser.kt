/*
 * Parses a two-byte analytics report field into an Int with toIntValue, reported under the TWS
 * category as PLAYBACK_IN_PARTY_MODE_AS_SECONDARY.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxPlaybackInPartyModeAsSecondaryParser : IPBGeneralAnalyticsParser<Int> {

    override fun parseReportValue(rawBytes: ByteArray) =
        toIntValue(rawBytes)

    override val category = EnumFeatureCate.TWS

    override val feature = EnumFeatureInDetail.PLAYBACK_IN_PARTY_MODE_AS_SECONDARY

    override val rawBytesLength = 2
}
