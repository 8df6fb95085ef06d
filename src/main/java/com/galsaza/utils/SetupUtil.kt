/*
 * Holds process-wide device-setup state: the source of the current setup flow, the device item
 * being set up, and per-device access tokens. setFromSource reads the OOBE flag from the default
 * SharedPreferences, so FORM_SEARCH is recorded as FORM_OOBE until finishOOBE stores false.
 */
package com.galsaza.utils

import com.blankj.utilcode.util.SPUtils
import com.galsaza.model.DeviceItem

object SetupUtil {

    private const val DEVICE_SP = "DEVICE_SP"
    private const val OOBE_KEY = "oobe"
    private var setupSource = ""

    const val FORM_ROOM = "1"			// 从房间界面添加设备
    const val FORM_OOBE = "2"			// 出厂后第一次初始化
    const val FORM_SEARCH = "3"         // 从主动搜索界面添加设备

    var deviceItem: DeviceItem? = null

    val tokenCache: MutableMap<String, String> = mutableMapOf()

    fun getFromSource(): String {
        return setupSource
    }

    val inOOBE: Boolean
        get() = SPUtils.getInstance().getBoolean(OOBE_KEY, true)

    fun finishOOBE() {
        SPUtils.getInstance().put(OOBE_KEY, false)
    }

    fun setFromSource(source: String) {
        setupSource = when (source) {
            // 搜索界面添加设备：仍处于 OOBE 时记为 OOBE 来源
            FORM_SEARCH -> if (inOOBE) FORM_OOBE else FORM_SEARCH
            else -> source
        }
    }

    /**
     * 保存AccessToken
     */
    fun saveAccessToken(uuid: String, accessToken: String) {
        if (uuid.isEmpty()) return

        SPUtils.getInstance(DEVICE_SP).put(uuid, accessToken)
        tokenCache[uuid] = accessToken
    }

    /**
     * 获取AccessToken
     */
    fun getAccessToken(uuid: String): String {
        if (uuid.isEmpty()) return ""

        // A token read from the DEVICE_SP file is not put into tokenCache, so the file is read
        // again on each call until saveAccessToken runs; an unknown uuid gives an empty string.
        return tokenCache[uuid] ?: SPUtils.getInstance(DEVICE_SP).getString(uuid, "")
    }

    fun doAfterSetup(restartItem: DeviceItem?) {
        if (restartItem == null) return
        deviceItem = restartItem
    }
}
