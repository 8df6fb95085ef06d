/*
 * Holds two debug switches for automatic OTA testing. Each setter writes to the default MMKV store
 * under its own key.
 */
package com.quavorio.smartmic

import com.tencent.mmkv.MMKV

object EasySingDebugConfig {


    /**
     * The stored key string differs from this constant's name, and MMKV saves the value under that
     * string.
     */
    private const val AUTO_OTA_TEST_EASYSING_CONDITION2 = "auto_ota_test_easysing_connection"
    var autoTestOTAIgnoreConnection: Boolean
        set(value) {
            MMKV.defaultMMKV().encode(AUTO_OTA_TEST_EASYSING_CONDITION2, value)
        }
        get() = false

    private const val AUTO_OTA_TEST_EASYSING_CONDITION3 = "auto_ota_test_easysing_battery"
    var autoTestOTAIgnoreBattery: Boolean
        set(value) {
            MMKV.defaultMMKV().encode(AUTO_OTA_TEST_EASYSING_CONDITION3, value)
        }
        get() = false

}
