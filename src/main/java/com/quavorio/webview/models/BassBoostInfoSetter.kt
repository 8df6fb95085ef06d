/*
 * Parses a JSON payload from the web view into a bass boost bean, converts it to a general config,
 * sends that to the device, and reports the outcome through a callback coded as a string.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.webview.JSBassboostInfo
import com.galsaza.utils.GsonUtil
import org.json.JSONObject

internal suspend fun OneHybridViewModel.setBassBoostInfo(
    data: JsonObject,
    callback: (code: String, msg: String?, data: JSONObject?) -> Unit
) {
    runCatching {
        val bassboostInfo =
            GsonUtil.parseJsonToBean(data.toString(), JSBassboostInfo::class.java)
        val generalConfig = bassboostInfo.toGeneralConfig()
        device.setGeneralConfig(generalConfig)
        callback("0", null, null)
        if (bassboostInfo.isOn) {
            when (bassboostInfo.selectedIndex) {
                3 -> {}
                4 -> {}
                else -> {}
            }
        }
    }.onFailure {
        // Any parse or device exception ends here and is reported as "-1" with its message, which
        // may be null.
        callback("-1", it.message, null)
    }
}
