/*
 * Wraps one UInt count that cloudKVs reports as alarm_sunrise_counts. The constructor is private,
 * so fromValueBytes is the only way to create an instance.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTAlarmOfSunriseCounts private constructor(val numberOfAlarms: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.HomeBTAlarmOfSunriseCounts
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("alarm_sunrise_counts" to numberOfAlarms)
    override fun toString(): String {
        // Prints the id, a space and the value in square brackets, so a value of 3 ends in "[3]".
        return "${id} [${numberOfAlarms}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTAlarmOfSunriseCounts {
            return V5HomeBTAlarmOfSunriseCounts(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
