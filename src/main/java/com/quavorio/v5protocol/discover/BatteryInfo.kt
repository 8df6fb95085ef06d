package com.quavorio.v5protocol.discover

/**
 * Battery byte of a V5 advertisement: bit 7 is charging, bits 0..6 the percent.
 */
data class BatteryInfo(
    val isCharging: Boolean = false,
    val level: Int = 0,
) {
    val batteryLevel: Int get() = level
}
