/*
 * Assigns each battery status feature a one-byte flag; the flags run from 0x01 to 0x0C in
 * declaration order, so each flag equals its ordinal plus one, for example CYCLE_COUNT at ordinal
 * 6 has flag 7.
 */
package com.quavorio.command.partybox.gatt.battery

enum class EnumBatteryStatusFeature(val flag: Byte) {
    BATTERY_ID(0x01.toByte()),
    REMAINING_PLAYTIME(0x02.toByte()),
    TEMPERATURE_MAX(0x03.toByte()),
    REMAINING_CAPACITY(0x04.toByte()),
    FULL_CHARGE_CAPACITY(0x05.toByte()),
    DESIGN_CAPACITY(0x06.toByte()),
    CYCLE_COUNT(0x07.toByte()),
    STATE_OF_HEALTH(0x08.toByte()),
    CHARGING_STATUS(0x09.toByte()),
    BATTERY_HEALTH_NOTIFICATION(0x0A.toByte()),
    TOTAL_POWER_ON_DURATION(0x0B.toByte()),
    TOTAL_PLAYBACK_TIME_DURATION(0x0C.toByte())
}
