/*
 * Holds the battery pack model text decoded from raw bytes and reports it under one fixed cloud
 * key.
 */
package com.quavorio.v5protocol.bean.analytics

data class V5BatteryPackModel(val model: String) : IV5AnalyticsValue<String> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.BatteryPackModel
    override val cloudKVs: List<Pair<String, String>>
        get() = listOf(Pair("battery_1_pack_model", model))

    override fun toString() = "$id [$model]"

    companion object{
        /**
         * String(ByteArray) uses the JVM default charset, so non-ASCII bytes decode according to
         * it.
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5BatteryPackModel(String(valueBytes))
    }
}
