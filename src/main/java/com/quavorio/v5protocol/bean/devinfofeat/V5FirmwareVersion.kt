/*
 * Builds a dotted version string from the first five payload bytes, each read unsigned, so bytes
 * 1, 2, 0, 255, 3 give "1.2.0.255.3".
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 固件版本
 */
class V5FirmwareVersion private constructor(val version: String) : IV5Read {

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5FirmwareVersion {
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val tempPayload = ByteArray(5)
            // A payload under five bytes throws BufferUnderflowException, and any bytes after the
            // fifth are ignored.
            buffer.get(tempPayload)
            return V5FirmwareVersion(tempPayload.joinToString(".") { it.toUByte().toString() })
        }
    }

    override val devFeatId = V5DevInfoFeatID.FirmwareVersion
}
