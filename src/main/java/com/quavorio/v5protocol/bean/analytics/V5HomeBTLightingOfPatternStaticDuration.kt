/*
 * Turns analytics value bytes into durationMinutes through Tools.toLittleEndianUInt, then offers
 * that number under a fixed id, as a single cloud key-value pair and in a bracketed text form.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfPatternStaticDuration(val durationMinutes: UInt): IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfPatternStaticDuration {
            return V5HomeBTLightingOfPatternStaticDuration(
                Tools.toLittleEndianUInt(valueBytes)
            )
        }
    }

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTLightingOfPatternStaticDuration

    /**
     * This builds one pair from the constant key and durationMinutes as decoded.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("pattern_static_duration", durationMinutes))

    override fun toString(): String {
        val value = "$durationMinutes"
        return "$id [$value]"
    }
}
