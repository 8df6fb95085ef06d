/*
 * Builds the byte frame sent for a command: subclasses supply commandID and payload, and sendBytes
 * rebuilds the frame from them on every access.
 */
package com.quavorio.command.one.command

import com.quavorio.command.common.ICommand

abstract class OneGattCommand : ICommand<Int> {
    open val displaceSameInQueue: Boolean
        get() = false

    // Frame: 'P' 'L', command id (LE, 2 bytes), payload length (LE, 2 bytes), payload
    val sendBytes: ByteArray get() {
        val format = byteArrayOf('P'.code.toByte(), 'L'.code.toByte())
        val len = payload?.size ?: 0
        val content = payload ?: ByteArray(0)
        // The header is 6 bytes, so a null payload gives a 6-byte frame and a 3-byte payload gives
        // a 9-byte frame.
        val bytes = ByteArray(4 + 2 + len)
        bytes[0] = format[0]
        bytes[1] = format[1]
        bytes[2] = (commandID and 0x00FF).toByte() // low
        bytes[3] = ((commandID shr 8) and 0x00FF).toByte() // high

        // Only the low 16 bits of the length are written: 300 (0x012C) is stored as 0x2C, then
        // 0x01.
        bytes[4] = (len and 0x00FF).toByte() // low
        bytes[5] = ((len shr 8) and 0x00FF).toByte() // high

        System.arraycopy(content, 0, bytes, 6, content.size)

        return bytes
    }
}
