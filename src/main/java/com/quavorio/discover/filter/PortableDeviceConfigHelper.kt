/*
 * Accepts an advertisement when the little-endian product ID from its first two bytes is a
 * supported, redirected or cross-broadcast device in app configuration. It also maps a product ID
 * to its CRC type through the model config.
 */
package com.quavorio.discover.filter

import com.quavorio.discover.info.EnumOtaCrcType
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.AppConfigurationUtils

object PortableDeviceConfigHelper : IDeviceConfigHelper {

    override fun isSupport(bytes: ByteArray?): Boolean {
        var pid = parsePid(bytes)
        // Configuration is queried only for a non-blank ID, and the checks run in the order
        // supported, redirection, cross-broadcast, stopping at the first match.
        return !pid.isNullOrBlank() &&
                (AppConfigurationUtils.isSupportedDevice(pid) ||
                        AppConfigurationUtils.isSupportedRedirection(pid) ||
                        AppConfigurationUtils.isSupportedCrossAuraCast(pid))
    }

    /**
     * @param adData ad数据
     * @return pid 固件包hex16进制格式
     */
    private fun parsePid(adData: ByteArray?): String? {
        if (null == adData) return null
        val content = HexUtil.encodeHexStr(adData)
        if (content.isNullOrBlank()) return null
        // A single byte yields only two characters and returns null.
        if (content.length < 4) return null
        val pid = content.substring(0, 4)
        // little endian: reverse the byte order
        return if (pid.length > 2) pid.chunked(2).reversed().joinToString("") else pid
    }


    override fun mapPlatform(pid: String): EnumOtaCrcType? {
        if(pid.isBlank()) return null
        val pair = AppConfigurationUtils.getModelConfig(pid)
        // When getModelConfig returns null, the result is whatever EnumOtaCrcType.from gives for
        // null.
        return EnumOtaCrcType.from(pair?.otaCrcType)
    }

}
