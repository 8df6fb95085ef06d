/*
 * Holds one unsigned minutes value decoded from device value bytes, tagged with a fixed analytics
 * id and exposed as one key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfLightUnderNoPlayback private constructor(
    val durationMinutes: UInt
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfLightUnderNoPlayback
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTLightingOfLightUnderNoPlayback(Tools.toLittleEndianUInt(valueBytes).toUInt())
    }

    /**
     * A new one-element list is built on every read of this getter.
     */
    override val cloudKVs get() = listOf("light_under_no_playback" to durationMinutes)

    override fun toString() = "$id [$durationMinutes]"
}
