package com.quavorio.task.portable.ota

import java.nio.ByteBuffer

/**
 * The device's DFU record (response 0x4B): the firmware version its breakpoint belongs to and the
 * byte offset it has already received.
 */
data class PortableDfuInfo(val version: String, val offset: Int) {

    companion object {
        /**
         * bytes 0..2: version, one byte a part ("1.2.3"); bytes 3..6: big-endian offset, 0 when
         * absent. Throws on payloads shorter than 3 bytes.
         */
        fun fromPayload(payload: ByteArray): PortableDfuInfo {
            val version = payload.copyOfRange(0, 3).joinToString(".") { (it.toInt() and 0xFF).toString() }
            val offset = if (payload.size >= 7) ByteBuffer.wrap(payload, 3, 4).int else 0
            return PortableDfuInfo(version, offset)
        }
    }
}
