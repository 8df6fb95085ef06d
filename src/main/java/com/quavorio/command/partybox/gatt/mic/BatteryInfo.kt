/*
 * Mutable battery state; only batteryLevel is nullable, and both flags default to false.
 */
package com.quavorio.command.partybox.gatt.mic

data class BatteryInfo(
    var isCharging: Boolean = false,
    var batteryLevel: Int? = null,
    var acWithoutBattery: Boolean = false,
) {
}
