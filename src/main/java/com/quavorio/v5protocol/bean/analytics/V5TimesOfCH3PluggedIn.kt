/*
 * Wraps an unsigned counter built from raw analytics bytes, tags it with a fixed id, and reports
 * it as one cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfCH3PluggedIn(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.TimesOfCH3PluggedIn

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf("ch3_times" to numberOfTimes)
    }

    override fun toString(): String {
        return "${id} [${numberOfTimes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfCH3PluggedIn {
            // Decoding is delegated wholly to Tools; no length check happens here.
            return V5TimesOfCH3PluggedIn(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
