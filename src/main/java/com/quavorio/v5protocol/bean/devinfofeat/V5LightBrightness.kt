/*
 * Packs a light's on/off status and an optional 0–100 brightness level into one byte: the status
 * in the top bit and the level in the low seven bits, with 0x7F reserved for no level.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightBrightness(
    val status: Status,
    val level: Int?
): IV5Write, IV5Read {

    enum class Status(val value: Int) {
        OFF(0x00),
        ON(0x01);
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightBrightness

    override fun valuePayload(): ByteArray {
        val statusBit = status.value shl 7
        // 0x7F in the low 7 bits means "no level"
        val brightnessValue = level?.let { it.coerceIn(0, 100) and 0x7F } ?: 0x7F
        // ON with level 150 clamps to 100 (0x64), giving 0x80 or 0x64 = 0xE4.
        return (statusBit or brightnessValue).toByte().let { byteArrayOf(it) }
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightBrightness {
            // Converting to UByte first keeps the shift unsigned, so 0xE4 gives 1.
            val statusBit = payload[0].toUByte().toUInt() shr 7 and 0x01u
            val brightnessByte = payload[0].toUByte() and 0x7Fu
            // statusBit is only 0 or 1, so both values match an entry.
            val status = Status.entries.find { it.value == statusBit.toInt() } ?: Status.OFF
            // 0xE4 decodes to ON with level 100, and low bits of 0x7F decode to a null level.
            return V5LightBrightness(
                status = status,
                level = if (brightnessByte == 0x7Fu.toUByte()) null else brightnessByte.toInt()
            )
        }
    }

}
