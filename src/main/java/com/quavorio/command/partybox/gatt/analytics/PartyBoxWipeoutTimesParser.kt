/*
 * Reports the effect-lab DJ tone category's wipeout-times feature by turning two raw bytes into an
 * Int through toIntValue.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxWipeoutTimesParser : IPBGeneralAnalyticsParser<Int> {

    override val category: EnumFeatureCate = EnumFeatureCate.EFFECT_LAB_DJ_TONE
    override val feature: EnumFeatureInDetail = EnumFeatureInDetail.WIPEOUT_TIMES

    override val rawBytesLength: Int = 2
    override fun parseReportValue(rawBytes: ByteArray): Int = toIntValue(rawBytes)

}
