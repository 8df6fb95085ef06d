/*
 * Reads a two-byte analytics report field as an Int with toIntValue, reported under TWS_SECONDARY
 * with the PIDX_TIMES_RESERVED feature label.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxPidxTimesReservedParser : IPBGeneralAnalyticsParser<Int> {

    override fun parseReportValue(rawBytes: ByteArray) =
        toIntValue(rawBytes)

    override val category = EnumFeatureCate.TWS_SECONDARY

    override val feature = EnumFeatureInDetail.PIDX_TIMES_RESERVED

    override val rawBytesLength = 2
}
