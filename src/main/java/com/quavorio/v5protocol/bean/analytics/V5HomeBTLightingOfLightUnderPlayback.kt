/*
 * Holds one analytics duration decoded from raw bytes: fromValueBytes turns the bytes into
 * durationMinutes through Tools.toLittleEndianUInt, and the object then reports a fixed id and a
 * single cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfLightUnderPlayback(val durationMinutes: UInt): IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfLightUnderPlayback {
            return V5HomeBTLightingOfLightUnderPlayback(
                Tools.toLittleEndianUInt(valueBytes)
            )
        }
    }

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTLightingOfLightUnderPlayback

    /**
     * The cloud key is fixed and durationMinutes is sent as it was decoded.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("light_under_playback", durationMinutes))

    override fun toString(): String {
        val value = "$durationMinutes"
        return "$id [$value]"
    }
}
