/*
 * Wraps one analytics duration: fromValueBytes decodes the raw bytes with
 * Tools.toLittleEndianUInt, and the result is exposed through a constant id, a single cloud
 * key-value pair and a bracketed string.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfPatternOceanDuration(val durationMinutes: UInt): IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfPatternOceanDuration {
            return V5HomeBTLightingOfPatternOceanDuration(
                Tools.toLittleEndianUInt(valueBytes)
            )
        }
    }

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTLightingOfPatternOceanDuration

    /**
     * A one-element list pairs the fixed key with durationMinutes as decoded.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("pattern_ocean_duration", durationMinutes))

    override fun toString(): String {
        val value = "$durationMinutes"
        return "$id [$value]"
    }
}
