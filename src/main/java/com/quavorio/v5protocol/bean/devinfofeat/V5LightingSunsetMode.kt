/*
 * Serialises sunset mode as five little-endian bytes: a status byte, then duration and countdown
 * as unsigned 16-bit seconds. In both directions, 0xFFFF stands for null.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5LightingSunsetMode(
    val status: Status,          // 灯光状态
    val durationSeconds: Int?,   // 持续时长（秒）null 表示无持续期
    val countdownSeconds: Int?   // 倒计时（秒）null 表示无倒计时
) : IV5Write, IV5Read {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LightingSunsetMode

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightingSunsetMode {
            // A payload shorter than five bytes throws BufferUnderflowException, and any extra
            // bytes are ignored.
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val statusByte = buffer.get().toInt()
            // Masking with 0xFFFF reads the short as unsigned. For example, bytes 01 2C 01 FF FF
            // decode to ON, 300 seconds and no countdown.
            val remainByte = buffer.short.toInt() and 0xFFFF
            val countdownByte = buffer.short.toInt() and 0xFFFF

            // A status byte other than 0x00 or 0x01 decodes as OFF.
            val status = Status.entries.find { it.value == statusByte } ?: Status.OFF
            val duration = when (remainByte) {
                0xFFFF -> null
                else -> remainByte
            }
            val countdown = when (countdownByte) {
                0xFFFF -> null
                else -> countdownByte
            }

            return V5LightingSunsetMode(status, duration, countdown)
        }
    }

    /**
     * 将 V5LightingSunsetMode 转换为 payload ByteArray
     */
    override fun valuePayload(): ByteArray {
        val buffer = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(status.value.toByte())
        // Null is written as 0xFFFF, so fromPayload reads it back as null.
        buffer.putShort((durationSeconds ?: 0xFFFF).toShort())
        buffer.putShort((countdownSeconds ?: 0xFFFF).toShort())
        return buffer.array()
    }

    enum class Status(val value: Int) {
        OFF(0x00),
        ON(0x01)
    }
}
