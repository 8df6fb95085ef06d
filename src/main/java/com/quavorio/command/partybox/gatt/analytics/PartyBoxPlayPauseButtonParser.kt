/*
 * Parses a two-byte analytics report field into an Int with toIntValue, reported in
 * BUTTON_KNOB_VOLUME as the PLAY_PAUSE_BUTTON feature.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxPlayPauseButtonParser : IPBGeneralAnalyticsParser<Int> {

    override fun parseReportValue(rawBytes: ByteArray) =
        toIntValue(rawBytes)

    override val category = EnumFeatureCate.BUTTON_KNOB_VOLUME

    override val feature = EnumFeatureInDetail.PLAY_PAUSE_BUTTON

    override val rawBytesLength = 2
}
