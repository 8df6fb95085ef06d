/*
 * Parses a flex listening request from JSON and applies it to the model's device as a pro setting
 * on the bar port. It then reports the outcome through the callback, with "0" for success and "-1"
 * for failure.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.discover.util.Tools
import com.quavorio.webview.FlexListeningFeature
import com.galsaza.utils.GsonUtil
import org.json.JSONObject

internal suspend fun runSetFlexListeningFeature(
    data: JsonObject?,
    callback: (String, String?, JSONObject?) -> Unit,
    model: OneCommanderGroupHybridViewModel,
) {
    try {
        // Null data gives a null feature, so nothing is sent but "0" is still reported.
        val feature = data?.let {
            GsonUtil.parseJsonToBean(it.toString(), FlexListeningFeature::class.java)
        }
        if (feature != null) {
            val device = model.device
            // "0" turns flex listening off; otherwise the output type is sent, defaulting to 1
            val setting = if (true != feature.enabled) "0" else (feature.outputType ?: 1).toString()
            // For example, enabled=true with outputType 3 sends "3", and a null outputType sends
            // "1"; enabled false or null sends "0".
            device.setProSetting(
                null,
                setting,
                null,
                Tools.getBarPort(model.device),
            )
        }
        callback("0", null, null)
    } catch (e: Throwable) {
        e.printStackTrace()
        // Any throwable here, including parse errors, reports "-1" with the exception message.
        callback("-1", e.message, null)
    }
}
