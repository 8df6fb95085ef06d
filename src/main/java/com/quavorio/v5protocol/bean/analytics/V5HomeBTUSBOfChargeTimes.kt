/*
 * Holds a USB charge count from device analytics, decoded from a little-endian payload and
 * reported to the cloud under a single key.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTUSBOfChargeTimes private constructor(val numberOfTimes: UInt) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTUSBOfChargeTimes

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("usb_charge_times" to numberOfTimes)

    companion object {

        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTUSBOfChargeTimes {
            // The whole payload goes through Tools.toLittleEndianUInt, and the count is stored
            // without scaling.
            return V5HomeBTUSBOfChargeTimes(Tools.toLittleEndianUInt(valueBytes).toUInt())
        }

    }

    override fun toString(): String {
        return "${id} [${numberOfTimes.toString()}]"
    }
}
