/*
 * Mutable holder for two battery duration totals, both null until assigned.
 */
package com.quavorio.command.partybox.gatt.battery

data class BatteryStatusFeature(
    var totalPowerOnDurationMins: Int? = null,
    var totalPlaybackTimeDurationMins: Int? = null
)
