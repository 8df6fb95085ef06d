/*
 * Splits a little-endian 16-bit status word into a 1-bit success flag, a 7-bit category and an
 * 8-bit error code; only the first two payload bytes are read.
 */
package com.quavorio.v5protocol.bean

import com.quavorio.v5protocol.V5Util
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.BitSet

data class V5Status(val statusCode: Int, val categoryId: Int, val errorCode: Int) {
    companion object {
        /**
         * b15:         Success or fail, see V5StatusCode
         * b8 - b14:    See V5ErrorCategoryId
         * b0 - b7:     Error Code
         * **/
        fun fromPayload(payload: ByteArray): V5Status {
            val bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val byteArray = ByteArray(2)
            bb.get(byteArray)

            // Bit n of the word becomes bit n of the set: bytes 04 83 (word 0x8304) set bit 15,
            // hold 3 in bits 8–14 and hold 4 in bits 0–7.
            val status = BitSet.valueOf(ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN))

            val statusCodeBits = status.get(15, 16)
            val statusCode = V5Util.bitSetToInt(statusCodeBits, 1)

            val categoryIdBitSet = status.get(8, 15)
            val categoryId = V5Util.bitSetToInt(categoryIdBitSet, 7)

            val errorCodeBitSet = status.get(0, 8)
            val errorCode = V5Util.bitSetToInt(errorCodeBitSet, 8)

            return V5Status(statusCode, categoryId, errorCode)
        }
    }

    val isSuccess: Boolean
        get() = statusCode == V5StatusCode.SUCCESS
}

/**
 * A null status counts as failure, like any non-success code.
 */
fun V5Status?.isFail(): Boolean{
    return this ==null || !this.isSuccess
}
