/*
 * Collects helpers for V5 payload fields: all-ones sentinels marking unset values, with
 * ignore2Null overloads that map them to null. It also packs a BitSet into integers, renders hex
 * and bit strings, and adds extensions that write numbers as bytes, little-endian by default.
 */
package com.quavorio.v5protocol

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.BitSet
import kotlin.text.chunked
import kotlin.text.toHexString

data object V5Util {
    const val ignorByte = 0xFF.toByte()
    const val ignorShort = 0xFFFF.toShort()
    const val ignorInt = 0xFFFFFFFF.toInt()
    const val ignorFloat = 0xFFFFFFFF.toFloat()
    const val ignorLong = -1L

    fun bitSetToInt(bitSet: BitSet, bitCount: Int): Int {
        var value = 0
        // Sets bit i of the result for each set BitSet index i below bitCount, so set indices {0,
        // 2} give 5.
        for (i in 0 until bitCount) {
            if (bitSet[i]) {
                value = value or (1 shl i)
            }
        }
        return value
    }

    fun bitSetToByte(bitSet: BitSet, bitCount: Int = 8): Byte {
        // Keeps only the low 8 bits, so bitSet8All1() converts to byte -1 (0xFF).
        return bitSetToInt(bitSet, bitCount).toByte()
    }

    fun bitSet8All1(): BitSet {
        val bitSet = BitSet(8)
        bitSet.set(0, 8)
        return bitSet
    }

    /**
     * Lowercase, two digits per byte, so bytes 0x0A and 0xFF give "0a ff".
     */
    fun bytes2HexWithSpace(bytes: ByteArray): String = bytes.toHexString().chunked(2).joinToString(" ")

    fun bitsetToBinaryString(bitSet: BitSet): String {
        val result = StringBuilder()
        // size() is the BitSet's allocated capacity, not its highest set bit, so bitSet8All1()
        // prints eight 1s followed by zeros up to that capacity.
        for (i in 0 until bitSet.size()) {
            result.append(if (bitSet[i]) "1" else "0")
        }
        return result.toString()
    }

    /**
     * Each overload returns null when the value equals its type's sentinel and the value itself
     * otherwise.
     */
    fun ignore2Null(byte: Byte): Byte?{
        return byte.takeUnless { it == ignorByte }
    }

    fun ignore2Null(short: Short): Short?{
        return short.takeUnless { it == ignorShort }
    }

    fun ignore2Null(int: Int): Int?{
        return int.takeUnless { it == ignorInt }
    }

    fun ignore2Null(float: Float): Float?{
        return float.takeUnless { it == ignorFloat }
    }

    fun ignore2Null(long: Long): Long?{
        return long.takeUnless { it == ignorLong }
    }
}

fun Byte.toBytes(): ByteArray{
    return byteArrayOf(this)
}

fun Short.toBytes(order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray{
    return ByteBuffer.allocate(2).order(order).putShort(this).array()
}

fun Int.toBytes(order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray{
    return ByteBuffer.allocate(4).order(order).putInt(this).array()
}

fun Float.toBytes(order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray{
    return ByteBuffer.allocate(4).order(order).putFloat(this).array()
}

fun Long.toBytes(order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray{
    return ByteBuffer.allocate(8).order(order).putLong(this).array()
}
