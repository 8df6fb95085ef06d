/*
 * Decodes the remaining sleep countdown read from the device, sharing V5SleepSetting's Status and
 * 31-bit time layout but offering no write payload.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

import com.quavorio.log.Logger

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Sleep count down feature
 * <p>
 * Payload format (4 bytes, little endian):
 *   byte[0-3]:
 *     bit 0-30 - Remaining time: 31bit
 *     bit 31   - Status: 1bit, 0=OFF, 1=ON
 */
@Keep
data class V5SleepCountDown(
    val status: V5SleepSetting.Status,
    val timeInSeconds: Int,
): IV5Read {

    override val devFeatId = V5DevInfoFeatID.SleepCountDown

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5SleepCountDown? {
            if (payload.size < 4) {
                Logger.e("V5SleepCountDown", "parse failed: payload size=${payload.size}, expected 4")
                return null
            }
            // Reads only the first four bytes as little-endian; e.g. 3C 00 00 80 gives 0x8000003C,
            // which is status ON and 60 seconds.
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val value = buffer.int
            // ushr keeps the sign bit from spreading, so the shift yields 0 or 1.
            val status = V5SleepSetting.Status.fromValue((value ushr 31) and 0x1)
            val timeInSeconds = value and 0x7FFFFFFF
            return V5SleepCountDown(status, timeInSeconds)
        }
    }
}
