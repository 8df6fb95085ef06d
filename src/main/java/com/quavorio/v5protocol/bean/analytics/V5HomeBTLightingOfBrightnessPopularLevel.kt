/*
 * Wraps a decoded unsigned brightness level under a fixed analytics id, is built only through
 * fromValueBytes, and is reported as one cloud pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfBrightnessPopularLevel private constructor(
    val brightnessLevel: UInt
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBrightnessPopularLevel
    companion object {
        /**
         * The bytes go through Tools.toLittleEndianUInt and then toUInt before they reach the
         * private constructor.
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTLightingOfBrightnessPopularLevel(Tools.toLittleEndianUInt(valueBytes).toUInt())
    }

    override val cloudKVs get() = listOf("brightness_popular_level" to brightnessLevel)

    override fun toString() = "$id [$brightnessLevel]"
}
