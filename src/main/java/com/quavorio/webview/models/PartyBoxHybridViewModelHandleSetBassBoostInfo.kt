/*
 * Parses a bass boost request from the page, applies it to the device, answers the callback with
 * "0", and then pushes the applied config back to the page as a bassboostInfo notification.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.BLEProtocol
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.webview.JSBassboostInfo
import com.quavorio.webview.toJsBassBoostInfo
import com.galsaza.utils.GsonUtil
import org.json.JSONObject

@JvmName("HandleSetBassBoostInfo")
internal suspend fun PartyBoxHybridViewModel.handleSetBassBoostInfo(
    data: JsonObject,
    device: PartyBoxDevice,
    callback: (String?, String?, JSONObject?) -> Unit
) {
    val result = kotlin.runCatching {
        val bassBoostInfo =
            GsonUtil.parseJsonToBean(data.toString(), JSBassboostInfo::class.java)
        val config = bassBoostInfo.toPartyBoxConfig()
        device.setBassBoost(device.BLEProtocol, config)
        callback.invoke("0", null, null)
        // This has its own runCatching, so a failing notification cannot turn an already applied
        // setting into a "-1" reply.
        kotlin.runCatching {
            notificationInvoker?.notifyObj(
                "bassboostInfo",
                Tools.toJSONObj(config.value.toJsBassBoostInfo())
            )
        }
    }

    // Parse or apply failures end here and are reported as "-1" with the exception message.
    if (result.isFailure) {
        callback.invoke("-1", result.exceptionOrNull()?.message, null)
    }
}
