/*
 * Carries a single unsigned duration read from device value bytes, with a fixed analytics id and
 * one cloudKVs entry.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfDynamicLevelMidDuration private constructor(
    val durationMinutes: UInt
) : IV5AnalyticsValue<UInt> {
    /**
     * Because it sits outside the constructor, data-class equals, hashCode and copy use only
     * durationMinutes.
     */
    override val id: V5DevAnalyticsId =
        V5DevAnalyticsId.HomeBTLightingOfDynamicLevelMidDuration

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTLightingOfDynamicLevelMidDuration(Tools.toLittleEndianUInt(valueBytes).toUInt())
    }

    override val cloudKVs get() = listOf("dynamic_level_mid_duration" to durationMinutes)

    override fun toString() = "$id [$durationMinutes]"
}
