/*
 * Parses a two-byte analytics report field as an Int with toIntValue, tagged with category
 * EFFECT_LAB_DJ_TONE and feature ONE_TWO_THREE_LETS_GO_TIMES.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxOneTwoThreeLetsGoTimesParser : IPBGeneralAnalyticsParser<Int> {

    override fun parseReportValue(rawBytes: ByteArray) : Int =
        toIntValue(rawBytes)

    override val category = EnumFeatureCate.EFFECT_LAB_DJ_TONE

    override val feature = EnumFeatureInDetail.ONE_TWO_THREE_LETS_GO_TIMES

    override val rawBytesLength = 2
}
