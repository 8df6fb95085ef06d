/*
 * Holds minutes of radio playback decoded from raw value bytes by the companion factory; the
 * instance then supplies its analytics id, one cloud key-value pair and a bracketed debug string.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * V5HomeBTPlaytimeOfRadioBroadcasting -- Playtime of Radio [minutes]
 *
 * The duration of the radio played, minutes.
 */
data class V5HomeBTPlaytimeOfRadioBroadcasting private constructor(
    val durationMinutes: UInt
): IV5AnalyticsValue<UInt> {
    override val id get() = V5DevAnalyticsId.HomeBTPlaytimeOfRadioBroadcasting
    /**
     * The reported value stays in minutes, unconverted.
     */
    override val cloudKVs get() = listOf("playback_radio_duration" to durationMinutes)

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTPlaytimeOfRadioBroadcasting(Tools.toLittleEndianUInt(valueBytes))
    }
    override fun toString() = "$id [$durationMinutes]"
}
