/*
 * Turns a two-byte analytics report field into an Int through the shared toIntValue helper, filed
 * under MUSIC as MUSIC_USB_PLAYBACK_IN_AC.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxMusicUsbPlaybackInAcParser : IPBGeneralAnalyticsParser<Int> {

    override fun parseReportValue(rawBytes: ByteArray) =
        toIntValue(rawBytes)

    override val category = EnumFeatureCate.MUSIC

    override val feature = EnumFeatureInDetail.MUSIC_USB_PLAYBACK_IN_AC

    override val rawBytesLength = 2
}
