/*
 * Wraps an unsigned count decoded from analytics bytes under a fixed id, which is exported as one
 * cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfStemON(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.TimesOfStemON

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf("stem_times" to numberOfTimes)
    }

    /**
     * Shows the id and count but not the cloud key.
     */
    override fun toString(): String {
        return "${id} [${numberOfTimes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfStemON {
            return V5TimesOfStemON(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
