package com.quavorio.command.portable.gatt.radio

import com.blankj.utilcode.util.ConvertUtils
import com.quavorio.util.append
import com.quavorio.util.getIntFullByteArray
import com.quavorio.util.retTokenValueAndUnprocessedPayload
import java.nio.ByteBuffer

/**
 * Builds and reads the radio payloads: tag, one-byte length, value records (see
 * [com.quavorio.util.append]), hex tokens and little-endian numbers.
 */
object PayloadBuilder {

    fun appendCommand(src: ByteArray, cmd: Byte, value: ByteArray?): ByteArray = append(src, cmd, value)

    fun appendTlv(src: ByteArray, tag: Byte, value: ByteArray?): ByteArray = append(src, tag, value)

    fun appendBytes(src: ByteArray, bytes: ByteArray?): ByteArray = append(src, bytes)

    fun concat(src: ByteArray, bytes: ByteArray?): ByteArray = append(src, bytes)

    /**
     * The first record of a hex payload: its value and the hex that follows it; both null when the
     * record is cut short.
     */
    fun splitFirstToken(payload: String): Pair<String?, String?> =
        retTokenValueAndUnprocessedPayload(payload).let { it[0] to it[1] }

    fun hexToBytes(hex: String): ByteArray = ConvertUtils.hexString2Bytes(hex)

    /** The bytes of the hex in reverse order, so that a big-endian read gives the little-endian value. */
    fun hexToLittleEndianBytes(hex: String): ByteArray = hexToBytes(hex).reversedArray()

    fun bytesToFloat(bytes: ByteArray): Float = ByteBuffer.wrap(bytes).float

    /** The hex bytes read as an unsigned little-endian number: "0102" gives 0x0201. */
    fun hexToInt(hex: String): Int =
        hexToBytes(hex).foldIndexed(0) { i, acc, b -> acc or ((b.toInt() and 0xFF) shl (8 * i)) }

    fun intToLittleEndianBytes(value: Int): ByteArray = getIntFullByteArray(value)
}
