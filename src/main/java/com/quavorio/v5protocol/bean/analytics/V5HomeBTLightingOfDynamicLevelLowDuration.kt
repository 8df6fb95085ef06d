/*
 * Decodes one unsigned minutes value from raw bytes and pairs it with a fixed analytics id and a
 * single cloud key.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfDynamicLevelLowDuration private constructor(
    val durationMinutes: UInt
) : IV5AnalyticsValue<UInt> {
    /**
     * The id is declared in the class body, so data-class equals, hashCode and copy ignore it and
     * compare only durationMinutes.
     */
    override val id: V5DevAnalyticsId =
        V5DevAnalyticsId.HomeBTLightingOfDynamicLevelLowDuration

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTLightingOfDynamicLevelLowDuration(Tools.toLittleEndianUInt(valueBytes).toUInt())
    }

    override val cloudKVs get() = listOf("dynamic_level_low_duration" to durationMinutes)

    override fun toString() = "$id [$durationMinutes]"
}
