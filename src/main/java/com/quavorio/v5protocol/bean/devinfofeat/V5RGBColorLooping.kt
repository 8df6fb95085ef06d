package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.log.Logger

import com.quavorio.util.MathUtils

/**
 * Bass RGB color looping setting Feature
 *
 * Payload format (4 bytes):
 *   byte[0]  - Status        : 00 = OFF, 01 = ON, other values are read as OFF
 *   byte[1]  - Red           : uint8
 *   byte[2]  - Green         : uint8
 *   byte[3]  - Blue          : uint8
 */
data class V5RGBColorLooping(
    /** Looping status */
    val looping: LoopingStatus,
    /** Red value (0-255) */
    val red: Int,
    /** Green value (0-255) */
    val green: Int,
    /** Blue value (0-255) */
    val blue: Int
) : IV5Write, IV5Read {

    override val devFeatId = V5DevInfoFeatID.RGBColorLooping

    /**
     * Out-of-range channels are clamped rather than wrapped, so 300 is sent as 255 and -5 as 0.
     */
    override fun valuePayload(): ByteArray {
        return byteArrayOf(
            looping.value.toByte(),
            MathUtils.coerceIn(red, 0, 255).toByte(),
            MathUtils.coerceIn(green, 0, 255).toByte(),
            MathUtils.coerceIn(blue, 0, 255).toByte()
        )
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5RGBColorLooping? {
            // A short payload yields null instead of throwing. Bytes after the fourth are ignored.
            if (payload.size < 4) {
                Logger.e("V5RGBColorLooping", "parse failed: payload size=${payload.size}, expected 4")
                return null
            }
            // Masking with 0xFF reads each byte unsigned, so 0xC8 becomes 200, not -56.
            return V5RGBColorLooping(
                looping = LoopingStatus.fromValue(payload[0].toInt() and 0xFF),
                red = payload[1].toInt() and 0xFF,
                green = payload[2].toInt() and 0xFF,
                blue = payload[3].toInt() and 0xFF
            )
        }
    }

    /** RGB looping status */
    enum class LoopingStatus(val value: Int) {
        OFF(0x00),
        ON(0x01);

        companion object {
            fun fromValue(value: Int): LoopingStatus {
                // Any status other than 0x01, including unknown values, falls back to OFF.
                return when (value and 0xFF) {
                    0x01 -> ON
                    else -> OFF
                }
            }
        }
    }
}
