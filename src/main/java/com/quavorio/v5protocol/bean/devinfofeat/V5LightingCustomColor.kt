/*
 * Encodes an RGB colour as three bytes in red, green, blue order and decodes them back as 0–255
 * ints.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightingCustomColor(
    val red: Int,
    val green: Int,
    val blue: Int,
): IV5Write, IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightingCustomColor

    override fun valuePayload(): ByteArray {
        // Each channel is clamped before conversion, so -5 sends 0 and 300 sends 0xFF instead of
        // wrapping.
        return byteArrayOf(
            red.coerceIn(0, 0xFF).toByte(),
            green.coerceIn(0, 0xFF).toByte(),
            blue.coerceIn(0, 0xFF).toByte()
        )
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightingCustomColor {
            // Bytes are read unsigned, and a payload shorter than three bytes throws.
            return V5LightingCustomColor(
                red = payload[0].toUByte().toInt(),
                green = payload[1].toUByte().toInt(),
                blue = payload[2].toUByte().toInt()
            )
        }
    }
}
