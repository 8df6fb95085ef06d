/*
 * Accepts an advertisement only when the product ID read from its bytes is non-blank and listed by
 * app configuration as a supported device or a cross-broadcast device.
 */
package com.quavorio.discover.filter

import com.raltator.ble.utils.BLEUtil
import com.ralteto.one.configuration.AppConfigurationUtils

object JBLOneDeviceConfigHelper: IDeviceConfigHelper {

    override fun isSupport(bytes: ByteArray?): Boolean {
        var pid = parsePid(bytes)
        return !pid.isNullOrBlank() && (AppConfigurationUtils.isSupportedDevice(pid) ||
                AppConfigurationUtils.isSupportedCrossAuraCast(pid))
    }

    /**
     * @param adData ad数据
     * @return pid 固件包hex16进制格式
     */
    private fun parsePid(adData: ByteArray?): String? {
        if (null == adData) return null
        if (adData.size < 3) return null
        // At least three bytes are required; the bytes from index 1 become an int rendered with
        // Int.toString(16), which gives lowercase hex without leading zeros.
        return BLEUtil.byteToInt(BLEUtil.extractBytes(adData, 1, 2)).toString(16)
    }


}
