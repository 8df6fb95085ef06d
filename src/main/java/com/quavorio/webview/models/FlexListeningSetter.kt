/*
 * Turns an optional JSON payload into a flex listening pro setting on the device, then answers the
 * web caller with "0" for success or "-1" for failure.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.webview.FlexListeningFeature
import com.galsaza.utils.GsonUtil
import org.json.JSONObject

internal suspend fun OneHybridViewModel.setFlexListeningFeature(
    data: JsonObject?,
    callback: (code: String, msg: String?, data: JSONObject?) -> Unit
) {
    runCatching {
        val flex =
            data?.let { GsonUtil.parseJsonToBean(it.toString(), FlexListeningFeature::class.java) }
        // A null payload skips the device call but is still reported as success.
        if (flex != null) {
            // "0" switches flex listening off, otherwise the output type (default 1) is sent
            device.setProSetting(
                flexListening = if (flex.enabled == true) (flex.outputType
                    ?: 1).toString() else "0"
            )
        }
        callback("0", null, null)
    }.onFailure {
        // Failures are printed first, then reported with the exception message.
        it.printStackTrace()
        callback("-1", it.message, null)
    }
}
