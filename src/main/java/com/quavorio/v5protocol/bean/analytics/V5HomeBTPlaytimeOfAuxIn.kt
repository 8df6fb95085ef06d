package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * V5HomeBTPlaytimeOfAuxIn -- Playtime of Aux In [minutes]
 *
 * The duration of the aux-in played, minutes.
 */
data class V5HomeBTPlaytimeOfAuxIn private constructor(
    val durationMinutes: UInt
): IV5AnalyticsValue<UInt> {
    override val id get() = V5DevAnalyticsId.HomeBTPlaytimeOfAuxIn
    override val cloudKVs get() = listOf("playback_aux_duration" to durationMinutes)

    companion object {
        // This is the only creation path, since the constructor is private; byte order and short
        // input handling come from Tools.bytesToUInt.
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTPlaytimeOfAuxIn(Tools.toLittleEndianUInt(valueBytes))
    }
    override fun toString() = "$id [$durationMinutes]"
}
