/*
 * Applies a light request from the web view to the device. Each field present in the parsed bean
 * sends its own command, in this order: switch, pattern, light token, then color. Absent fields
 * are skipped, so a partial request changes only what it names, and commands already sent stay
 * applied if a later step throws.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.webview.JsLightInfo
import com.galsaza.utils.GsonUtil
import org.json.JSONObject

internal suspend fun OneHybridViewModel.setLightControl(
    data: JsonObject?,
    callback: (code: String, msg: String?, data: JSONObject?) -> Unit
) {
    runCatching {
        // A null payload makes the !! throw, so the call is reported through onFailure as "-1".
        val bean = data?.let { GsonUtil.parseJsonToBean(it.toString(), JsLightInfo::class.java) }!!
        bean.enable?.also {
            device.setGeneralConfig(
                GeneralConfig(
                    "LED Light Show switch",
                    if (it) 1 else 0
                )
            )
        }
        bean.patternId?.also {
            device.setGeneralConfig(
                GeneralConfig(
                    "LED Light Pattern Number",
                    JsLightInfo.JsPatternId.mapByKey(it)?.uPatter?.value ?: 0
                )
            )
        }
        // The token is sent only if its id resolves to a known tag, and a null state counts as off
        // (0).
        bean.lightToken?.also { state ->
            state.id?.let { JsLightInfo.JsLightTokenId.fromId(it)?.uLightTokenId?.tag }
                ?.also { tag ->
                    device.setGeneralConfig(
                        GeneralConfig(
                            tag,
                            if (state.state == true) 1 else 0
                        )
                    )
                }
        }
        bean.color?.also {
            device.setColorPicker(bean.toColorPicker(it)!!)
        }
        callback("0", null, null)
    }.onFailure {
        it.printStackTrace()
        callback("-1", it.toString(), null)
    }
}
