/*
 * Wraps one unsigned minutes value decoded from raw bytes under a fixed analytics id, and reports
 * it through cloudKVs as a single key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfBrightnessLevelOffDuration private constructor(
    val durationMinutes: UInt
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBrightnessLevelOffDuration
    companion object {
        /**
         * This is the only way to build an instance, since the constructor is private.
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTLightingOfBrightnessLevelOffDuration(Tools.toLittleEndianUInt(valueBytes).toUInt())
    }

    override val cloudKVs get() = listOf("brightness_level_off_duration" to durationMinutes)

    override fun toString() = "$id [$durationMinutes]"
}
