/*
 * Turns payload bytes into one unsigned counter and reports it as an analytics value with a single
 * cloud key.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5TimesOfCH2InstrumentPluggedIn private constructor(
    val numberOfTimes: UInt
) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.TimesOfCH2InstrumentPluggedIn

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(
            "ch2_instrument_times" to numberOfTimes
        )
    }

    override fun toString(): String {
        val detailTxt = numberOfTimes.toString()
        return "$id [${detailTxt}]"
    }

    companion object {
        /**
         * The annotation marks this as the factory for the value; the decoding is left entirely to
         * Tools.toLittleEndianUInt.
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfCH2InstrumentPluggedIn {
            return V5TimesOfCH2InstrumentPluggedIn(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
