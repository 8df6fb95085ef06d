/*
 * Carries a single unsigned usage count parsed from payload bytes, exposed as an analytics value
 * with one cloud entry.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5TimesOfBuiltInMICUsed private constructor(
    val numberOfTimes: UInt
) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.TimesOfBuiltInMICUsed

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(
            "built_in_mic_times" to numberOfTimes
        )
    }

    override fun toString(): String {
        val detailTxt = numberOfTimes.toString()
        return "$id [${detailTxt}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfBuiltInMICUsed {
            return V5TimesOfBuiltInMICUsed(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
