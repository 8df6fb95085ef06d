package com.quavorio.command.partylight

/**
 * Maps each battery status feature to its one-byte id.
 */
private enum class BatteryStatusFeature(val id: Byte) {
    TOTAL_POWER_DURATION_MINUTES(0x0B)
    ;
}
