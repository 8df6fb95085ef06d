package com.quavorio.util

import com.blankj.utilcode.util.ConvertUtils

fun ByteArray.toHex(): String = ConvertUtils.bytes2HexString(this)

/**
 * The bytes in hex, parted by spaces, for the log: "01 A2 FF".
 */
fun ByteArray?.toHexLogString(): String = HexUtils.formatHex(this, true)

/**
 * Appends one parameter as key, one-byte length, value; see [append].
 */
fun ByteArray.appendParam(key: Byte, value: ByteArray?): ByteArray = append(this, key, value)
