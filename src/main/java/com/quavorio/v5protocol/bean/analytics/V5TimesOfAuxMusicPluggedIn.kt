/*
 * Holds one unsigned counter from an analytics payload, tagged with its id and exported as one
 * cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5TimesOfAuxMusicPluggedIn private constructor(
    val numberOfTimes: UInt
) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.TimesOfAuxMusicPluggedIn

    /**
     * The getter builds a new one-entry list on every read; the key string is fixed and the value
     * is the raw count.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(
            "aux_music_times" to numberOfTimes
        )
    }

    override fun toString(): String {
        val detailTxt = numberOfTimes.toString()
        return "$id [${detailTxt}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfAuxMusicPluggedIn {
            return V5TimesOfAuxMusicPluggedIn(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
