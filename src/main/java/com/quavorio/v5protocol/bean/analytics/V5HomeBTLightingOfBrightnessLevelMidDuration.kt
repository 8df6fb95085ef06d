/*
 * Holds one analytics value decoded from device bytes, and reports it under a fixed id and one
 * cloud key through cloudKVs and toString.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5HomeBTLightingOfBrightnessLevelMidDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    /**
     * Not a constructor parameter, so equals, hashCode and copy() ignore it; every instance
     * carries the same constant.
     */
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBrightnessLevelMidDuration

    override val cloudKVs: List<Pair<String, UInt>> get() = listOf("brightness_level_mid_duration" to durationMinutes)

    override fun toString(): String = "${id} [$durationMinutes]"

    companion object {
        /**
         * The only factory besides copy(); it takes Tools.toLittleEndianUInt of the bytes and
         * converts that result with toUInt().
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5HomeBTLightingOfBrightnessLevelMidDuration(
            durationMinutes = Tools.toLittleEndianUInt(valueBytes).toUInt()
        )
    }
}
