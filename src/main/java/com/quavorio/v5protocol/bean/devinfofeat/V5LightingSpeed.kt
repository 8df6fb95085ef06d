/*
 * Packs lighting speed into one byte: bit 7 holds the on/off status, and bits 0–6 hold the level,
 * with 0x7F meaning no level.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightingSpeed(
    val status: Status,
    val level: Int?,
) : IV5Write, IV5Read {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LightingSpeed

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightingSpeed {
            val b = payload[0].toInt() and 0xFF

            val statusValue = (b shr 7) and 0x01
            val levelValue = b and 0x7F

            val status = Status.entries.find { statusValue == it.value } ?: Status.OFF
            // A level above 100, or equal to 0x7F, decodes as null. For example, 0xB2 gives ON
            // with level 50.
            val level = levelValue.takeIf { it != 0x7F && it <= 100 }

            return V5LightingSpeed(status, level)
        }
    }

    override fun valuePayload(): ByteArray {
        val statusByte = (status.value shl 7)
        // A level outside 0..100 is clamped and null writes 0x7F, so ON with no level encodes as
        // 0xFF.
        val levelByte = level?.coerceIn(0, 100) ?: 0x7F
        val finalByte = statusByte or levelByte
        return byteArrayOf(finalByte.toByte())
    }

    enum class Status(val value: Int) {
        OFF(0x00),
        ON(0x01)
    }
}
