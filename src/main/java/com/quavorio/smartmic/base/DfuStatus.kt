package com.quavorio.smartmic.base

import java.nio.ByteBuffer

/**
 * The dongle's DFU state (response 0x27): byte 0 the status, bytes 1..4 the big-endian index of
 * the last package it took.
 */
data class DfuStatus(val status: Status, val pkgIndex: Int) {

    enum class Status(val value: Int) { Error(0), Ready(1), Receiving(2), Completed(3) }

    companion object {
        /**
         * An unknown status byte counts as Error; a missing index as 0.
         */
        fun fromRespPayloadBytes(bytes: ByteArray): DfuStatus {
            val status = Status.values().firstOrNull { it.value.toByte() == bytes.getOrNull(0) } ?: Status.Error
            val pkgIndex = if (bytes.size >= 5) ByteBuffer.wrap(bytes, 1, 4).int else 0
            return DfuStatus(status, pkgIndex)
        }
    }
}
