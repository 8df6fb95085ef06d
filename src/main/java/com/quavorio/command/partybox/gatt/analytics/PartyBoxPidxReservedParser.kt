/*
 * Reads a two-byte analytics report field as a String with toStringValue, reported under
 * TWS_SECONDARY with the PIDX_RESERVED feature label.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxPidxReservedParser : IPBGeneralAnalyticsParser<String> {

    override fun parseReportValue(rawBytes: ByteArray) =
        toStringValue(rawBytes)

    override val category = EnumFeatureCate.TWS_SECONDARY

    override val feature = EnumFeatureInDetail.PIDX_RESERVED

    override val rawBytesLength = 2
}
