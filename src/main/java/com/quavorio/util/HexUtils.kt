package com.quavorio.util

import com.blankj.utilcode.util.ConvertUtils
import com.raltator.ble.utils.HexUtil

/**
 * Hex text of byte arrays (lower case, as [HexUtil.encodeHexStr] gives it) and bytes of hex text.
 */
object HexUtils {

    fun encodeHexStr(data: ByteArray?): String = HexUtil.encodeHexStr(data)

    fun toHexString(data: ByteArray?): String = encodeHexStr(data)

    fun bytesToHexString(data: ByteArray?): String = encodeHexStr(data)

    fun bytesToString(data: ByteArray?): String = encodeHexStr(data)

    fun bytesToCharArray(data: ByteArray?): CharArray = encodeHexStr(data).toCharArray()

    /**
     * With [withSpace] the bytes are parted by spaces: "01 a2 ff".
     */
    fun formatHex(data: ByteArray?, withSpace: Boolean): String =
        if (withSpace) encodeHexStr(data).chunked(2).joinToString(" ") else encodeHexStr(data)

    fun bytesToHex(data: ByteArray?, withSpace: Boolean = false): String = formatHex(data, withSpace)

    /**
     * Six bytes as "aa:bb:cc:dd:ee:ff".
     */
    fun formatMacAddress(mac: ByteArray?): String = encodeHexStr(mac).chunked(2).joinToString(":")

    /**
     * Blank text gives an empty array; an odd count of digits is read with a leading 0.
     */
    fun decodeHex(hex: String?): ByteArray = ConvertUtils.hexString2Bytes(hex)

    fun hexStringToBytes(hex: String?): ByteArray = decodeHex(hex)

    fun hexToBytes(hex: String?): ByteArray = decodeHex(hex)
}
