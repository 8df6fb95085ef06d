/*
 * Carries one unsigned count decoded from an analytics payload for the UAC recording id. The
 * private constructor leaves fromValueBytes in the companion as the only entry point.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfUACRecording private constructor(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.TimesOfUACRecording

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfUACRecording {
            return V5TimesOfUACRecording(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(Pair("uac_record_times", numberOfTimes))
    }

    /**
     * Replaces the data class default with the id followed by the count in square brackets, so a
     * count of 3 ends in "[3]".
     */
    override fun toString(): String {
        return "$id [${numberOfTimes}]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is V5TimesOfUACRecording) {
            return false
        }

        return numberOfTimes == other.numberOfTimes
    }

    override fun hashCode(): Int {
        return numberOfTimes.hashCode()
    }
}
