/*
 * Carries a UInt decoded from device bytes and publishes it under auto_standby_on_duration. The
 * private constructor means only fromValueBytes can create an instance.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTAutoStandbyOfOnDuration private constructor(val durationMinutes: UInt) : IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.HomeBTAutoStandbyOfOnDuration
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("auto_standby_on_duration" to durationMinutes)
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTAutoStandbyOfOnDuration {
            return V5HomeBTAutoStandbyOfOnDuration(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
