/*
 * Represents one unsigned analytics counter: bytes come in through the companion factory, and the
 * value goes out as a single cloud pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfMetronomeFeatureTriggered(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.TimesOfMetronomeFeatureTriggered

    /**
     * For a count of 3, the list holds exactly one pair: the key with 3.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf("metronome_times" to numberOfTimes)
    }

    override fun toString(): String {
        return "${id} [${numberOfTimes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfMetronomeFeatureTriggered {
            return V5TimesOfMetronomeFeatureTriggered(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
