/*
 * Decodes an OTA progress notification whose little-endian fields follow a two-byte status.
 */
package com.quavorio.v5protocol.bean

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5OtaNotification(val status: V5Status, val percentage: Int, val absoluteOffset: Long, val lengthToRead: Int) {

    val isSuccess: Boolean
        get() = status.isSuccess

    companion object {
        /**
         * Needs at least 12 bytes (2+2+4+4); a shorter payload makes ByteBuffer throw
         * BufferUnderflowException.
         */
        fun fromPayload(payload: ByteArray): V5OtaNotification {
            val bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val byteArray = ByteArray(2)
            bb.get(byteArray)

            val status = V5Status.fromPayload(byteArray)
            val percentage = bb.short.toUShort().toInt()
            // Widening through UInt keeps offsets above 2^31-1 positive, e.g. bytes FF FF FF FF
            // read as 4294967295.
            val absoluteOffset = bb.int.toUInt().toLong()
            val lengthToRead = bb.int

            return V5OtaNotification(status, percentage, absoluteOffset, lengthToRead)
        }
    }
}
