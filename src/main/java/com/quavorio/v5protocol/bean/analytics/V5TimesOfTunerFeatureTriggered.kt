/*
 * Wraps one unsigned count decoded from an analytics payload under the tuner-triggered analytics
 * id and reports it as a single cloud key-value pair. The constructor is private, so
 * fromValueBytes in the companion is the only way to build one.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfTunerFeatureTriggered private constructor(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.TimesOfTunerFeatureTriggered

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfTunerFeatureTriggered {
            // The whole payload goes straight to Tools.toLittleEndianUInt, and no length check
            // happens here.
            return V5TimesOfTunerFeatureTriggered(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(Pair("tuner_times", numberOfTimes))
    }

    override fun toString(): String {
        return "$id [${numberOfTimes}]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is V5TimesOfTunerFeatureTriggered) {
            return false
        }

        return numberOfTimes == other.numberOfTimes
    }

    override fun hashCode(): Int {
        return numberOfTimes.hashCode()
    }
}
