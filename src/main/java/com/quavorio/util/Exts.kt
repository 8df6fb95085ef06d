/*
 * Converts between hex strings, byte arrays and little-endian numbers, and builds length-prefixed
 * byte sequences. retTokenValueAndUnprocessedPayload splits one length-prefixed value off a hex
 * string, and the getIntValue and getFloatValue helpers decode such a hex value as little-endian
 * bytes. append and the getInt byte-array helpers go the other way, packing values into bytes. The
 * file also checks LE Audio support and truncates floats to two decimals.
 */
package com.quavorio.util

import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.ConvertUtils
import com.quavorio.log.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder

fun Byte.toHex(): String {
    return ConvertUtils.bytes2HexString(byteArrayOf(this))
}
fun Short.toHex(order: ByteOrder = ByteOrder.BIG_ENDIAN): String {
    return ConvertUtils.bytes2HexString(ByteBuffer.allocate(2).order(order).putShort(this).array())
}
fun Int.toHex(order: ByteOrder = ByteOrder.BIG_ENDIAN): String {
    return ConvertUtils.bytes2HexString(ByteBuffer.allocate(4).order(order).putInt(this).array())
}

// get token value, and unprocessed payload
fun retTokenValueAndUnprocessedPayload(unprocessedPayload: String): Array<String?> {
    val res = arrayOfNulls<String>(2)
    // Any exception, such as a string too short for its declared length or a non-hex length field,
    // is swallowed, and both entries stay null.
    try {
        // sample: 00 06 0b 5899 0900 - currentUnprocessedPayload
        val tokenLength = unprocessedPayload.substring(2, 4).toInt(16) * 2 + 4

        // Characters 2..4 hold the value's byte count n, so the value ends at hex index n*2+4. For
        // example, "01020A0BFF" has n=2 and end 8, giving value "0A0B" and remainder "FF".
        val tokenValue = unprocessedPayload.substring(4, tokenLength)

        // 06 0b 5899 0900 - currentUnprocessedPayload
        val currUnProcessedPayload = unprocessedPayload.substring(tokenLength)
        res[0] = tokenValue
        res[1] = currUnProcessedPayload
    } catch (e: Exception) {
    }
    return res

}

// should has 2X length, 0000-FFFF
fun getIntValueWith(tokenValue: String): Int {
    val intArray = tokenValue.chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()

    // Bytes are read low byte first as a signed 16-bit value, so "3412" gives 4660 and "FFFF"
    // gives -1. Fewer than two bytes throws, and bytes past the second are ignored.
    return ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
}

// should has 4X length, 0000-FFFF-FFFF
fun getIntValueWithFullByte(tokenValue: String): Int {
    val intArray = tokenValue.chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()

    // Reads the first four bytes as a little-endian signed 32-bit value, so "10000000" gives 16.
    return ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).int
}

// should has 4X length, 0000-FFFF-FFFF
fun getFloatValueWith(tokenValue: String): Float {
    val intArray = tokenValue.chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()

    // The four little-endian bytes are taken as IEEE 754 bits, so "0000803F" gives 1.0f.
    return ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).float
}

fun getFloatValueWith2(tokenValue: String): Float {
    val intArray = tokenValue.chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()

    // Uses the same int read, divided by 1000: "E8030000" (1000) gives 1.0f and "D2040000" (1234)
    // gives 1.234f.
    return (ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).int / 1000.0).toFloat()
}

fun append(src: ByteArray, bytes: ByteArray?): ByteArray {
    // When there is nothing to append, the same src array is returned, not a copy.
    if (null == bytes || bytes.isEmpty()) return src

    return ByteArray(src.size + bytes.size)
        .also {
            System.arraycopy(src, 0, it, 0, src.size)
            System.arraycopy(bytes, 0, it, src.size, bytes.size)
        }
}
fun append(src: ByteArray, cmd: Byte, bytes: ByteArray?): ByteArray {
    if (null == bytes || bytes.isEmpty()) return src

    // The output is src, then cmd, then the size of bytes as one byte, then bytes. For example,
    // [01] with cmd 0x05 and [AA, BB] gives [01, 05, 02, AA, BB].
    return ByteArray(src.size + 2 + bytes.size)
        .also {
            val nextIndex = src.size
            System.arraycopy(src, 0, it, 0, src.size)
            try {
                it[nextIndex] = cmd
            } catch (e: NumberFormatException) {
                Log.e("com.quavorio.util.Exts", "append() >>> illegal Hex cmd[${cmd}] while hexing")
                return src
            }

            it[nextIndex + 1] = bytes.size.toByte()
            System.arraycopy(bytes, 0, it, nextIndex + 2, bytes.size)
        }
}



fun getIntFullByteArray(value: Int): ByteArray {
    // Produces four bytes, least significant first, so 258 gives [02, 01, 00, 00].
    return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()
}

fun getIntByteArray(value: Int): ByteArray {
    // Keeps only the low two bytes of the little-endian form, so 0x1234 gives [34, 12] and any
    // higher bits are dropped.
    return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array().sliceArray(0..1)
}

fun String.toOneByte(): ByteArray {
    if(isBlank())
        return byteArrayOf()

    // The string is a bit list whose first character is bit 0. It is padded with '0' on the right
    // to eight characters and reversed before parsing, so "101" becomes "00000101", which is 5.
    return byteArrayOf(padEnd(8, '0').reversed().toInt(2).toByte())
}

fun ByteBuffer.safeSubArray(length: Int): ByteArray? {
    // Returns null instead of throwing when length is not positive or too few bytes remain. On
    // success, the buffer position advances by length.
    if (length <= 0 || remaining() < length) return null

    return runCatching {
        ByteArray(length).also {
            get(it)
        }
    }.getOrNull()
}

fun isPhoneSupportLEAudio(): Boolean {
    // isLeAudioSupported exists only from API 33, so older devices report false without touching
    // the adapter. A null adapter also gives false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false
    val adapter = BluetoothAdapter.getDefaultAdapter()
    Logger.d("PhoneSupportLEAudio", "adapter.isLeAudioSupported: ${adapter?.isLeAudioSupported()}")
    // 10: LE Audio feature supported
    return adapter != null && adapter.isLeAudioSupported() == 10

}

//e.g  29.499f -> 29.49f  29.505f -> 29.5f
fun Float.roundTo2DecimalPlaces(): Float {
    // Multiplying by 100 and cutting to Int truncates toward zero rather than rounding, so -1.239f
    // gives -1.23f.
    return (this * 100).toInt() / 100f
}
