/*
 * Decodes a read-only battery report for one microphone. Byte 0 is the mic index, and byte 1 packs
 * a charging flag in bit 7 with a level or marker in the low seven bits.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingMicBattery(
    val micIndex: Int,
    val isCharging: Boolean,
    val batteryLevel: Int?,
    val acWithoutBattery: Boolean
) : IV5Read {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.EasySingMicBattery

    companion object {

        const val IGNORE_LEVEL = 0x7F
        /**
         * Like IGNORE_LEVEL, this marker gives a null batteryLevel, but it also sets
         * acWithoutBattery to true.
         */
        const val NO_BATTERY_LEVEL = 0x7E

        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingMicBattery {
            val micIndex = payload[0].toInt().and(0xFF)
            val onOff = payload[1]
            val isCharging = onOff.toInt().and(0x80) != 0

            val level = onOff.toInt().and(0x7F)
            // Other values come out clamped to 0..100. For example, the payload [1, 0xB2] gives
            // mic 1, charging, level 50, and [0, 0x7E] gives not charging, no level,
            // acWithoutBattery true.
            val batteryLevel =
                when (level) {
                    IGNORE_LEVEL, NO_BATTERY_LEVEL -> null
                    else -> (level * 100 / 100).coerceIn(0, 100)
                }

            return V5EasySingMicBattery(
                micIndex = micIndex,
                isCharging = isCharging,
                batteryLevel = batteryLevel,
                acWithoutBattery = level == NO_BATTERY_LEVEL
            )
        }
    }
}
