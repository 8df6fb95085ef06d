/*
 * Encodes and decodes the auto-standby setting as a two-byte little-endian word, with bit 15 as
 * the state and bits 14-0 as the delay in seconds, and no reserved time value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep
import com.quavorio.log.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 自动待机。
 * 取值打包为 UInt16：bit15 = 状态(1=开,0=关)，bit14-0 = 延迟时间(秒)，15 位最大 32767 秒。
 */
@Keep
data class V5AutoStandby(
    /** 是否开启自动待机 */
    val status: Status,
    /** 待机延迟时间 */
    val timeInSeconds: Int, // 0-32767
) : IV5Write, IV5Read {
    enum class Status(val value: Int) {
        OFF(0),
        ON(1);

        companion object {
            fun fromValue(value: Int): Status {
                return when (value) {
                    1 -> ON
                    else -> OFF
                }
            }
        }
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AutoStandby

    override fun valuePayload(): ByteArray {
        // Unlike auto power-off, the time is sent even when the state is OFF; for example, ON with
        // 60 s gives 0x803C, which is sent as 3C 80, and a negative time is clamped to 0.
        val value = ((status.value and 0x1) shl 15) or
                (timeInSeconds.coerceIn(0, 0x7FFF) and 0x7FFF) // 15-bit 最大 32767

        val buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putShort(value.toShort())
        return buffer.array()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AutoStandby? {
            if (payload.size < 2) {
                Logger.warn("V5AutoStandby", "parse failed: payload size=${payload.size}, expected 2")
                return null
            }

            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            // Masking with 0xFFFF turns the signed short into 0..65535 so that the shift below
            // reads bit 15 as 0 or 1; any bytes past the first two are ignored.
            val value = buffer.short.toInt() and 0xFFFF

            val flagBit = (value shr 15) and 0x1
            val timeBits = value and 0x7FFF

            val status = Status.fromValue(flagBit)

            return V5AutoStandby(status, timeBits)
        }
    }


}
