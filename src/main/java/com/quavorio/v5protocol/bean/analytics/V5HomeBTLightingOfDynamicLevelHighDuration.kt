/*
 * Holds one unsigned minutes count decoded from raw bytes, tagged with a fixed analytics id and
 * exposed through cloudKVs as one pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfDynamicLevelHighDuration private constructor(
    val durationMinutes: UInt
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId =
        V5DevAnalyticsId.HomeBTLightingOfDynamicLevelHighDuration

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTLightingOfDynamicLevelHighDuration(Tools.toLittleEndianUInt(valueBytes).toUInt())
    }

    override val cloudKVs get() = listOf("dynamic_level_high_duration" to durationMinutes)

    /**
     * Renders as the id followed by the minutes value in brackets.
     */
    override fun toString() = "$id [$durationMinutes]"
}
