/*
 * Converts the auto power-off setting to and from a two-byte little-endian word. Bit 15 is the
 * on/off state and bits 14-0 are the delay in seconds. valuePayload builds the word and
 * fromPayload splits it back, reading an all-ones time field as no delay.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep
import com.quavorio.log.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 自动关机。
 * 取值打包为 UInt16：bit15 = 状态(1=开,0=关)，bit14-0 = 延迟时间(秒)，最大 32766 秒；0x7FFF 表示无延迟时间。
 * 状态关闭时忽略延迟时间。
 */
@Keep
data class V5AutoPowerOff(
    /** 自动关机状态 */
    val status: Status,
    /** 延迟关机时间 */
    val timeInSeconds: Int, // 0-32766
) : IV5Write, IV5Read {
    enum class Status(val value: Int) {
        OFF(0),
        ON(1);

        companion object {
            /**
             * Only 1 maps to ON; every other value, including out-of-range input, yields OFF.
             */
            fun fromValue(value: Int): Status {
                return when (value) {
                    1 -> ON
                    else -> OFF
                }
            }
        }
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AutoPowerOff

    override fun valuePayload(): ByteArray {
        val value = ((status.value and 0x1) shl 15) or if (status == Status.OFF) {
            // 状态关闭时时间部分恒为 0x7FFF
            0x7FFF
        } else {
            // Capping at 0x7FFE keeps an ON word from ever carrying the 0x7FFF time that marks no
            // delay; for example, ON with 300 s gives 0x812C, which is sent as the bytes 2C 81.
            val time = timeInSeconds.coerceIn(0, 0x7FFE)

            time and 0x7FFF
        }
        val buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putShort(value.toShort())
        return buffer.array()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AutoPowerOff? {
            if (payload.size < 2) {
                Logger.warn("V5AutoPowerOff", "parse failed: payload size=${payload.size}, expected 2")
                return null
            }
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val value = buffer.short.toInt()
            val unsigned = value and 0xFFFF

            // An OFF word written by valuePayload always decodes with time 0, so a delay set while
            // OFF is not kept through a round trip.
            val time = unsigned and 0x7FFF
            val flag = (unsigned shr 15) and 0x01

            val enumFlag = Status.fromValue(flag)

            // 时间为 0x7FFF 表示禁用，没有实际延迟
            val actualTime = if (time == 0x7FFF) 0 else time

            return V5AutoPowerOff(enumFlag, actualTime)
        }
    }
}
