/*
 * Decodes the two-byte PLAY_DURATION play feature by passing the bytes through toLittleEndianUInt
 * and narrowing the result to Int.
 */
package com.quavorio.command.partybox.gatt.analytics

import com.quavorio.discover.util.Tools.toLittleEndianUInt

object PlayDurationParser : IPBPlayAnalyticsParser<Int> {

    override val feature: EnumPlayFeatID = EnumPlayFeatID.PLAY_DURATION

    override val rawBytesLength: Int = 2

    override fun parseReportValue(rawBytes: ByteArray): Int =
        rawBytes.toLittleEndianUInt().toInt()

}
