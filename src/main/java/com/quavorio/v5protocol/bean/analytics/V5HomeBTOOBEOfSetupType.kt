/*
 * Holds an OOBE setup-type analytics value: the companion factory decodes raw bytes into it, and
 * the instance reports its analytics id and a single cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * V5HomeBTOOBEOfSetupType -- OOBE Setup Type
 */
data class V5HomeBTOOBEOfSetupType private constructor(
    val setupType: UInt
): IV5AnalyticsValue<UInt> {
    override val id get() = V5DevAnalyticsId.HomeBTOOBEOfSetupType
    override val cloudKVs get() = listOf("oobe_setup_type" to setupType)

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTOOBEOfSetupType(Tools.toLittleEndianUInt(valueBytes))
    }
    override fun toString() = "$id [$setupType]"
}
