/*
 * Carries the microphone connection state in bit 7 of one byte, set to 0x80 or 0x00 on write and
 * read back on parse.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

import java.util.BitSet

/**
 * Mic connection status feature（only for Portable products）
 */
@Keep
data class V5PortableMicConnectionStatus(
    val enable: Boolean
): IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.MicConnectionStatus

    /**
     * feature value enum
     */
    enum class Status(val value: Int) {
        OFF(0),
        ON(1)
    }

    override fun valuePayload(): ByteArray {
        val payload = if (enable) 0b10000000.toByte() else 0.toByte()
        return byteArrayOf(payload)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PortableMicConnectionStatus {
            val bs = BitSet.valueOf(payload)
            // Only byte 0's 0x80 bit counts: 0x81 reads on, 0x7F reads off, and an empty payload
            // reads off.
            return V5PortableMicConnectionStatus(bs[7])
        }
    }
}
