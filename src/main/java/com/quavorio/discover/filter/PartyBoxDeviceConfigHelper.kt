/*
 * Accepts an advertisement when its first two bytes give a product ID that app configuration lists
 * as supported, redirected or cross-broadcast, unless the hotel-mode bit in byte 18 marks it as
 * blocked. Both parsers hex-encode the raw bytes and index into that string at two characters per
 * byte. mapPlatform resolves a product ID to its CRC type through the model config.
 */
package com.quavorio.discover.filter

import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.info.HotelMode
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.AppConfigurationUtils

object PartyBoxDeviceConfigHelper: IDeviceConfigHelper {

    private const val TAG = "PartyBoxDeviceConfigHelper"

    override fun isSupport(bytes: ByteArray?): Boolean {
        val pid = parsePid(bytes)
        if (pid.isNullOrBlank()) return false
        val mode = parseHotelMode(bytes)
        // A null mode, from short or unparsable data, does not block the device.
        if (mode != null && HotelMode.HOTEL_MODE.value == mode) {
            Logger.w(
                TAG,
                "isSupport() >>> block cause support hotel mode: ${HexUtil.encodeHexStr(bytes)}"
            )
            return false
        }
        return AppConfigurationUtils.isSupportedDevice(pid)
                || AppConfigurationUtils.isSupportedRedirection(pid)
                || AppConfigurationUtils.isSupportedCrossAuraCast(pid)
    }


    /**
     * @param adData ad数据
     * @return pid 固件包hex16进制格式
     */
    private fun parsePid(adData: ByteArray?): String? {
        if (null == adData) return null
        val content = HexUtil.encodeHexStr(adData)
        if (content.isBlank()) return null
        if (content.length < 4) return null
        // For example, bytes 0x01 0x20 encode to "0120", and the reversal below turns that into
        // "2001".
        val pid = content.substring(0, 4)
        // little endian: reverse the byte order
        return if (pid.length > 2) pid.chunked(2).reversed().joinToString("") else pid
    }

    /**
     * @param adData ad數據
     * @return hotel mode bit, or null
     */
    private fun parseHotelMode(adData: ByteArray?): Int? {
        if (null == adData) return null
        val content = HexUtil.encodeHexStr(adData)
        if (content.isBlank()) return null
        // Characters 36 and 37 encode byte index 18, so at least 19 bytes are needed.
        if (content.length < 38) return null
        return content.substring(36, 38).toIntOrNull(16)?.let {
            val bitStr = HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))
            // This return exits parseHotelMode itself, not just the let block.
            if (bitStr.length < 4) return null
            // The character at index 3 of the binary string is read as 0 or 1.
            bitStr.substring(3, 4).toIntOrNull(2)
        }
    }

    override fun mapPlatform(pid: String): EnumOtaCrcType? {
        if (pid.isBlank()) return null
        val pair = AppConfigurationUtils.getModelConfig(pid)
        // A null config is still passed on to EnumOtaCrcType.from.
        return EnumOtaCrcType.from(pair?.otaCrcType)
    }
}
