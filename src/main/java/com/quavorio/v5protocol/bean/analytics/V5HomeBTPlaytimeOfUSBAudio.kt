package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * V5HomeBTPlaytimeOfUSBAudio -- Playtime of USB Audio [minutes]
 *
 * The duration of the USB audio played, minutes.
 */
data class V5HomeBTPlaytimeOfUSBAudio private constructor(
    val durationMinutes: UInt
): IV5AnalyticsValue<UInt> {
    override val id get() = V5DevAnalyticsId.HomeBTPlaytimeOfUSBAudio
    override val cloudKVs get() = listOf("playback_usb_duration" to durationMinutes)

    companion object {
        // The private constructor makes this the sole factory; any byte length handling, including
        // empty input, is whatever Tools.bytesToUInt does.
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTPlaytimeOfUSBAudio(Tools.toLittleEndianUInt(valueBytes))
    }
    override fun toString() = "$id [$durationMinutes]"
}
