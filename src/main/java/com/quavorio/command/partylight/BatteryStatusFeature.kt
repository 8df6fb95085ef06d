package com.quavorio.command.partylight

/**
 * Maps each battery status feature to its one-byte id.
 */
private enum class BatteryStatusFeature(val id: Byte) {
    TOTAL_POWER_DURATION_MINUTES(0x0B)
    ;
}

/**
 * Battery status of a party light, the 0x9E reply: feature id, length, value ... from the first
 * byte. The total power duration is a big-endian number of minutes; the 0x33 battery byte holds
 * the level in its low 7 bits.
 */
data class BatteryStatusInfo(
    val totalPowerDurationMinutes: Int? = null,
    val batteryLevel: Int? = null,
) {
    companion object {
        fun fromPayload(payload: ByteArray?): BatteryStatusInfo {
            val tokens = payload.plTokens(start = 0)
            return BatteryStatusInfo(
                totalPowerDurationMinutes = tokens[BatteryStatusFeature.TOTAL_POWER_DURATION_MINUTES.id]
                    ?.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) },
                batteryLevel = tokens[GattPacketFormat.Sub.BATTERY_STATUS]?.getOrNull(0)?.let { it.toInt() and 0x7F },
            )
        }
    }
}
