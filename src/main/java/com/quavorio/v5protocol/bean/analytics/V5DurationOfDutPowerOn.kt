/*
 * Models the power-on duration record (category 0x02, feature 0x02, 2 bytes). fromValueBytes
 * converts the value bytes with Tools.toLittleEndianUInt into durationInMinutes, and cloudKVs
 * reports it as the single pair btn_power_on_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5DurationOfDutPowerOn(val durationInMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfDutPowerOn
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfDutPowerOn {
            return V5DurationOfDutPowerOn(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override fun toString(): String {
        return "$id [${durationInMinutes}]"
    }

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            Pair("btn_power_on_duration", durationInMinutes)
        )


}
