/*
 * Models one unsigned analytics counter that is decoded from bytes and sent to the cloud as a
 * single entry under a fixed id.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesOfDutPowerOn(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    /**
     * The id is fixed per class, so every instance reports under the same id.
     */
    override val id = V5DevAnalyticsId.TimesOfDutPowerOn

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf("btn_power_on_times" to numberOfTimes)
    }

    override fun toString(): String {
        return "${id} [${numberOfTimes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesOfDutPowerOn {
            return V5TimesOfDutPowerOn(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
