/*
 * Holds one unsigned count from an analytics payload and maps it to a single cloud key under its
 * fixed id.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5TimesOfCH1MICPluggedIn private constructor(
    val numberOfTimes: UInt
) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.TimesOfCH1MICPluggedIn

    /**
     * A new list is returned on each read; with a count of 3 it holds only the pair of
     * "ch1_mic_times" and 3u.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(
            "ch1_mic_times" to numberOfTimes
        )
    }

    override fun toString(): String {
        val detailTxt = numberOfTimes.toString()
        return "$id [${detailTxt}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfCH1MICPluggedIn {
            return V5TimesOfCH1MICPluggedIn(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
