/*
 * Stores one unsigned counter decoded from payload bytes, reported under its analytics id as one
 * cloud pair and as text.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5TimesOfCH2MICPluggedIn private constructor(
    val numberOfTimes: UInt
) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.TimesOfCH2MICPluggedIn

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(
            "ch2_mic_times" to numberOfTimes
        )
    }

    override fun toString(): String {
        val detailTxt = numberOfTimes.toString()
        // The count is printed in decimal inside brackets after the id, so 0 prints as " [0]".
        return "$id [${detailTxt}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfCH2MICPluggedIn {
            return V5TimesOfCH2MICPluggedIn(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
