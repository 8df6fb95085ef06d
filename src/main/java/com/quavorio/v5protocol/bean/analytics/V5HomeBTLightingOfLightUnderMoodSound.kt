/*
 * Wraps one unsigned minutes reading decoded from raw bytes and reports it through cloudKVs under
 * one key, beside a fixed analytics id.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfLightUnderMoodSound private constructor(
    val durationMinutes: UInt
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfLightUnderMoodSound
    /**
     * The private constructor leaves this factory as the only way to create an instance.
     */
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTLightingOfLightUnderMoodSound(Tools.toLittleEndianUInt(valueBytes).toUInt())
    }

    override val cloudKVs get() = listOf("light_under_mood_sound" to durationMinutes)

    override fun toString() = "$id [$durationMinutes]"
}
