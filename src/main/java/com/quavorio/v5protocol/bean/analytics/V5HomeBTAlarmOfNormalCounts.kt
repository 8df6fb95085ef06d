/*
 * Holds one UInt analytics reading, sent to the cloud under the key alarm_normal_number. The
 * constructor is private, so instances come only from fromValueBytes, which hands the raw bytes to
 * Tools.toLittleEndianUInt.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTAlarmOfNormalCounts private constructor(val numberOfAlarms: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.HomeBTAlarmOfNormalCounts
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("alarm_normal_number" to numberOfAlarms)
    override fun toString(): String {
        return "${id} [${numberOfAlarms}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTAlarmOfNormalCounts {
            return V5HomeBTAlarmOfNormalCounts(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
