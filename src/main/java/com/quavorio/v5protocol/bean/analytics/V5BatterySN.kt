/*
 * Holds the battery serial number decoded from raw bytes and exposes it as a single cloud
 * key/value pair.
 */
package com.quavorio.v5protocol.bean.analytics

data class V5BatterySN(val serialNumber: String) : IV5AnalyticsValue<String> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.BatterySN
    override val cloudKVs: List<Pair<String, String>>
        get() = listOf("battery_1_sn" to serialNumber)

    override fun toString() = "$id [$serialNumber]"

    companion object{
        /**
         * The bytes become the serial number as they are, with no trimming of padding or
         * terminators.
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5BatterySN(String(valueBytes))
    }
}
