/*
 * Carries a decoded unsigned count for its analytics id and exposes it as a single key-value pair
 * and a bracketed string.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfDaisyChainOutUsed(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.TimesOfDaisyChainOutUsed

    /**
     * This is a getter, so each read builds a new one-element list instead of caching one.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf("daisy_chain_out_times" to numberOfTimes)
    }

    override fun toString(): String {
        return "${id} [${numberOfTimes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfDaisyChainOutUsed {
            return V5TimesOfDaisyChainOutUsed(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
