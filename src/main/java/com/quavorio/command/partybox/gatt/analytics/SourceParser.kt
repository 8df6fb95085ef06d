/*
 * Decodes the one-byte SOURCE play feature into an Int through toIntValue.
 */
package com.quavorio.command.partybox.gatt.analytics

object SourceParser : IPBPlayAnalyticsParser<Int> {

    override val feature: EnumPlayFeatID = EnumPlayFeatID.SOURCE

    override val rawBytesLength: Int = 1

    override fun parseReportValue(rawBytes: ByteArray): Int =
        toIntValue(rawBytes)

}
