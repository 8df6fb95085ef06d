package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * The constructor is private, so every instance is built by fromValueBytes from the whole payload
 * passed to Tools.toLittleEndianUInt.
 */
data class V5HomeBTSleepModeOfTimes private constructor(val numberOfTimes: UInt) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTSleepModeOfTimes

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("sleep_mode_times" to numberOfTimes)

    companion object {

        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTSleepModeOfTimes {
            // The decoded value is stored as is, with no scaling or range check.
            return V5HomeBTSleepModeOfTimes(Tools.toLittleEndianUInt(valueBytes).toUInt())
        }

    }

    override fun toString(): String {
        return "${id} [${numberOfTimes.toString()}]"
    }
}
