package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * V5HomeBTPlaytimeOfHDMIARC -- Playtime of HDMI ARC [minutes]
 *
 * The duration of the HDMI ARC played, minutes.
 */
data class V5HomeBTPlaytimeOfHDMIARC private constructor(
    val durationMinutes: UInt
): IV5AnalyticsValue<UInt> {
    override val id get() = V5DevAnalyticsId.HomeBTPlaytimeOfHDMIARC
    /**
     * The getter builds a new single-entry list on every access rather than caching it in a field.
     */
    override val cloudKVs get() = listOf("playback_hdmi_duration" to durationMinutes)

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTPlaytimeOfHDMIARC(Tools.toLittleEndianUInt(valueBytes))
    }
    override fun toString() = "$id [$durationMinutes]"
}
