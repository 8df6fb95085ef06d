/*
 * Wraps one unsigned counter decoded from an analytics payload and reports it under a fixed id and
 * a single cloud key.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Keeps copy() public, so instances can come from copy() as well as from fromValueBytes.
 */
@ExposedCopyVisibility
data class V5TimesOfAuxInstrumentPluggedIn private constructor(
    val numberOfTimes: UInt
) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.TimesOfAuxInstrumentPluggedIn

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(
            "aux_instrument_times" to numberOfTimes
        )
    }

    override fun toString(): String {
        val detailTxt = numberOfTimes.toString()
        // A count of 5 prints as the id followed by " [5]".
        return "$id [${detailTxt}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfAuxInstrumentPluggedIn {
            return V5TimesOfAuxInstrumentPluggedIn(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
