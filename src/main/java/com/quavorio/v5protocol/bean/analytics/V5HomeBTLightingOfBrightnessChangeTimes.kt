/*
 * Holds a count decoded from a device byte payload, and reports it under a fixed id as a single
 * cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5HomeBTLightingOfBrightnessChangeTimes private constructor(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBrightnessChangeTimes

    /**
     * Recomputed on every access, and always a one-element list pairing this key with
     * numberOfTimes.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() = listOf("brightness_change_times" to numberOfTimes)

    override fun toString(): String = "${id} [$numberOfTimes]"

    companion object {
        /**
         * The only factory; it stores whatever Tools.toLittleEndianUInt yields for the bytes,
         * after toUInt().
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5HomeBTLightingOfBrightnessChangeTimes(
            numberOfTimes = Tools.toLittleEndianUInt(valueBytes).toUInt()
        )
    }
}
