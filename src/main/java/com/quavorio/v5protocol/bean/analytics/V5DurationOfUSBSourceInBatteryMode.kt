/*
 * Holds one minute count decoded from an analytics value and reports it as a single cloud pair
 * keyed battery_usb_playback_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5DurationOfUSBSourceInBatteryMode private constructor(
    val durationMinutes: UInt
) : IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfUSBSourceInBatteryMode {
            // The private constructor leaves this factory as the only way in; it hands all of
            // valueBytes to Tools.toLittleEndianUInt.
            return V5DurationOfUSBSourceInBatteryMode(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfUSBSourceInBatteryMode
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("battery_usb_playback_duration", durationMinutes))

    override fun toString() = "$id [$durationMinutes]"
}
