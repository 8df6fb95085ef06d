package com.quavorio.task.portable.ota

import com.quavorio.command.common.EnumDfuStatus
import java.nio.ByteBuffer

/**
 * The device's answers during a portable DFU run.
 */
object PortableDfuStatus {

    /**
     * The answer to one data package (response 0x45): the DFU status, the index of the package it
     * took and, after a breakpoint READY, the offset to resume from.
     */
    data class PortableDfuDataSetStatus(val status: EnumDfuStatus, val index: Int, val offset: Long) {

        companion object {
            /**
             * byte 0: status (unknown counts as ERROR), byte 1: package index, bytes 2..5:
             * big-endian offset. Missing fields read as 0.
             */
            fun fromPayload(payload: ByteArray): PortableDfuDataSetStatus {
                val status = EnumDfuStatus.from(payload.getOrNull(0)) ?: EnumDfuStatus.ERROR
                val index = payload.getOrNull(1)?.let { it.toInt() and 0xFF } ?: 0
                val offset = if (payload.size >= 6) ByteBuffer.wrap(payload, 2, 4).int.toLong() and 0xFFFFFFFFL else 0L
                return PortableDfuDataSetStatus(status, index, offset)
            }
        }
    }
}
