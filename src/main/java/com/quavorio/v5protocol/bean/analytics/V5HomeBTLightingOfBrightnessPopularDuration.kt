/*
 * Carries a single unsigned duration decoded from device value bytes, tagged with its own
 * analytics id and exposed under one cloud key.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfBrightnessPopularDuration private constructor(
    val durationMinutes: UInt
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBrightnessPopularDuration
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTLightingOfBrightnessPopularDuration(Tools.toLittleEndianUInt(valueBytes).toUInt())
    }

    /**
     * The getter builds a fresh one-element list on each access.
     */
    override val cloudKVs get() = listOf("brightness_popular_duration" to durationMinutes)

    override fun toString() = "$id [$durationMinutes]"
}
