/*
 * Holds an unsigned count read from analytics bytes and reports it as one cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfHeadphoneOutUsed(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    /**
     * In this data class, equality and hashing compare only numberOfTimes, because id is declared
     * in the body and not in the constructor.
     */
    override val id = V5DevAnalyticsId.TimesOfHeadphoneOutUsed

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf("headphone_out_times" to numberOfTimes)
    }

    override fun toString(): String {
        return "${id} [${numberOfTimes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfHeadphoneOutUsed {
            return V5TimesOfHeadphoneOutUsed(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
