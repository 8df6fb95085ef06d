/*
 * Accepts an advertisement only when the little-endian product ID from its first two bytes is a
 * supported device in app configuration; the redirection and cross-broadcast lists are not
 * consulted. mapPlatform maps a product ID to its CRC type through the model config.
 */
package com.quavorio.discover.filter

import com.quavorio.discover.info.EnumOtaCrcType
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.AppConfigurationUtils

object PartyLightDeviceConfigHelper: IDeviceConfigHelper {

    override fun isSupport(bytes: ByteArray?): Boolean {
        var pid = parsePid(bytes)
        return !pid.isNullOrBlank() && AppConfigurationUtils.isSupportedDevice(pid)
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
        // pid is always four characters here, so the byte swap below always runs.
        val pid = content.substring(0, 4)
        // little endian: reverse the byte order
        return if (pid.length > 2) pid.chunked(2).reversed().joinToString("") else pid
    }

    override fun mapPlatform(pid: String): EnumOtaCrcType? {
        if(pid.isBlank()) return null
        val pair = AppConfigurationUtils.getModelConfig(pid)
        return EnumOtaCrcType.from(pair?.otaCrcType)
    }
}
