/*
 * Decodes an analytics payload into an unsigned count for a fixed id and exposes it as one
 * key-value pair and a log string.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfLooperFeatureTriggered(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.TimesOfLooperFeatureTriggered

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf("looper_times" to numberOfTimes)
    }

    override fun toString(): String {
        return "${id} [${numberOfTimes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfLooperFeatureTriggered {
            // All decoding happens in Tools; this factory only wraps the result.
            return V5TimesOfLooperFeatureTriggered(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
