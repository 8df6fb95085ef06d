package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * V5HomeBTPlaytimeOfBTMusic -- Playtime of BT Music [minutes]
 *
 * The duration of the BT music played, minutes.
 */
data class V5HomeBTPlaytimeOfBTMusic private constructor(
    val durationMinutes: UInt
): IV5AnalyticsValue<UInt> {
    override val id get() = V5DevAnalyticsId.HomeBTPlaytimeOfBTMusic
    /**
     * The value goes out in minutes exactly as decoded; no conversion to seconds or hours is done.
     */
    override val cloudKVs get() = listOf("playback_bt_duration" to durationMinutes)

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTPlaytimeOfBTMusic(Tools.toLittleEndianUInt(valueBytes))
    }
    override fun toString() = "$id [$durationMinutes]"
}
