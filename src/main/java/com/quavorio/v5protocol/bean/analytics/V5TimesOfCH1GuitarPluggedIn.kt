/*
 * Decodes one unsigned counter from raw payload bytes and exposes it by id, as a cloud pair and as
 * text.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * The constructor is private, but copy() stays public, so fromValueBytes is not the only way to
 * build an instance.
 */
@ExposedCopyVisibility
data class V5TimesOfCH1GuitarPluggedIn private constructor(
    val numberOfTimes: UInt
) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.TimesOfCH1GuitarPluggedIn

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(
            "ch1_guitar_times" to numberOfTimes
        )
    }

    override fun toString(): String {
        val detailTxt = numberOfTimes.toString()
        // A count of 12 gives the id's string followed by " [12]".
        return "$id [${detailTxt}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfCH1GuitarPluggedIn {
            return V5TimesOfCH1GuitarPluggedIn(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
