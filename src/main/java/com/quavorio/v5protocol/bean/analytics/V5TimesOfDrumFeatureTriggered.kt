/*
 * Turns an analytics value's bytes into an unsigned count under one fixed id, for reporting as a
 * key-value pair or as log text.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfDrumFeatureTriggered(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.TimesOfDrumFeatureTriggered

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf("drum_times" to numberOfTimes)
    }

    /**
     * A count of 7 prints as the id's string form followed by " [7]".
     */
    override fun toString(): String {
        return "${id} [${numberOfTimes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfDrumFeatureTriggered {
            return V5TimesOfDrumFeatureTriggered(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
