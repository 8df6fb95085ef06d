/*
 * Decodes the PLAY_NUMBER feature from one raw byte to an Int through toIntValue.
 */
package com.quavorio.command.partybox.gatt.analytics

object PlayNumberParser : IPBPlayAnalyticsParser<Int> {

    override val feature: EnumPlayFeatID = EnumPlayFeatID.PLAY_NUMBER

    override val rawBytesLength: Int = 1

    override fun parseReportValue(rawBytes: ByteArray): Int = toIntValue(rawBytes)

}
