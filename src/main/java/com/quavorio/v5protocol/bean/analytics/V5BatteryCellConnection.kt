/*
 * Holds one battery cell connection reading decoded from little-endian bytes and reports it to the
 * cloud under a single fixed key.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools.toLittleEndianUInt

data class V5BatteryCellConnection(val connectionValue: UInt) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.BatteryCellConnection

    /**
     * A new one-entry list is built on each access.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("battery_1_cell_connection", connectionValue))

    override fun toString() = "$id [$connectionValue]"

    companion object{
        /**
         * The annotation marks this factory as the creator from raw bytes; the whole array is read
         * as a little-endian UInt.
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5BatteryCellConnection(valueBytes.toLittleEndianUInt())
    }
}
