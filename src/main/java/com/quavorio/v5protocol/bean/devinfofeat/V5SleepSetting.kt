/*
 * Encodes and decodes the sleep timer as one little-endian 32-bit word, with bit 31 carrying the
 * on/off status and bits 0-30 the time in seconds. valuePayload packs the word and fromPayload
 * unpacks it with the same masks, so a non-negative time round-trips unchanged.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

import com.quavorio.log.Logger

import java.nio.ByteBuffer
import java.nio.ByteOrder

import com.quavorio.util.MathUtils

/**
 * Sleep setting feature
 * <p>
 * Payload format (4 bytes, little endian):
 *   byte[0-3]:
 *     bit 0-30 - Time setting: 31bit, unit: second
 *     bit 31   - Status: 1bit, 0=OFF, 1=ON
 */
@Keep
data class V5SleepSetting(
    val status: Status,
    val timeInSeconds: Int,
): IV5Write, IV5Read {

    override val devFeatId = V5DevInfoFeatID.SleepSetting

    override fun valuePayload(): ByteArray {
        // bit 31: statusValue, bit 0-30: time safely limited to 31 bits
        val statusValue = (status.value and 0x1) shl 31
        // Negative times become 0; e.g. ON with 90 s packs to 0x8000005A, written as 5A 00 00 80.
        val remainTime = MathUtils.coerceAtLeast(timeInSeconds, 0) and 0x7FFFFFFF
        val value = statusValue or remainTime
        // The buffer size comes from the feature's valueSize, and putInt needs at least four bytes
        // of it.
        return ByteBuffer.allocate(V5DevInfoFeatID.SleepSetting.valueSize).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()
    }

    /**
     * Sleep status
     */
    enum class Status(val value: Int) {
        OFF(0x00),
        ON(0x01);

        companion object {
            fun fromValue(value: Int): Status {
                // Any value except 1 maps to OFF.
                return when (value) {
                    0x01 -> ON
                    else -> OFF
                }
            }
        }
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5SleepSetting? {
            if (payload.size < 4) {
                Logger.e("V5SleepSetting", "parse failed: payload size=${payload.size}, expected 4")
                return null
            }
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val value = buffer.int
            val status = Status.fromValue((value ushr 31) and 0x1)
            val timeInSeconds = value and 0x7FFFFFFF
            return V5SleepSetting(status, timeInSeconds)
        }
    }
}
