/*
 * Holds one unsigned count decoded from an analytics payload under the UAC multi-channel recording
 * id and reports it as a one-entry cloud key-value list.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfUACMultiChannelRecording private constructor(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.TimesOfUACMultiChannelRecording

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfUACMultiChannelRecording {
            return V5TimesOfUACMultiChannelRecording(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(Pair("uac_multi_channel_record_times", numberOfTimes))
    }

    override fun toString(): String {
        return "$id [${numberOfTimes}]"
    }

    /**
     * Equality and hashCode both rest on numberOfTimes alone. The id needs no check because it is
     * fixed for this class, so two instances with equal counts behave as the same map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is V5TimesOfUACMultiChannelRecording) {
            return false
        }

        return numberOfTimes == other.numberOfTimes
    }

    override fun hashCode(): Int {
        return numberOfTimes.hashCode()
    }
}
