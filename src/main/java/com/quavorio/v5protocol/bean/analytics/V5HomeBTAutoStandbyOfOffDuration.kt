/*
 * Holds one UInt analytics value, built only by fromValueBytes, and uploads it as the single pair
 * auto_standby_off_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTAutoStandbyOfOffDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.HomeBTAutoStandbyOfOffDuration
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("auto_standby_off_duration" to durationMinutes)
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTAutoStandbyOfOffDuration {
            // The bytes go to Tools.toLittleEndianUInt with no length check in this class.
            return V5HomeBTAutoStandbyOfOffDuration(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
