/*
 * Handles a custom colour request coming as JSON. The payload is parsed into
 * CustomColorChangedInfo, and the model turns its colour string into r, g, b. A non-looping RGB
 * write then goes to the device with its reset light state. Results reach the caller only through
 * callback, as code "0" or "-1".
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CustomColorChangedInfo
import kotlinx.coroutines.CoroutineScope
import com.quavorio.util.JsonParser2 as JsonUtil

private class ChangeCustomColorTask(
    private val data: JsonObject?,
    private val model: PortableV5HybridViewModel,
    private val callback: (code: String, message: String?, data: Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If anything inside runCatching throws, callback receives code -1 with the error message.
        runCatching {
            Logger.log("PortableV5HybridViewModel") { "changeCustomColor() >>> received data: $data" }

            // A null data object and a parse yielding null both end in the "Invalid data" branch.
            val changedInfo = data?.let { JsonUtil.fromJson(it.toString(), CustomColorChangedInfo::class.java) }
            if (changedInfo != null) {
                val customColor = changedInfo.customColor
                Logger.log("PortableV5HybridViewModel") { "changeCustomColor() >>> received color: $customColor" }

                val rgb = model.parseHexColor3(customColor)
                if (rgb != null) {
                    val (r, g, b) = rgb
                    val customRGB = V5RGBColorLooping(
                        V5RGBColorLooping.LoopingStatus.OFF,
                        r,
                        g,
                        b
                    )

                    val device = model.device
                    device.getStateFlow(
                        arrayOf<IV5Write>(customRGB),
                        device.resetLightState()
                    )
                } else {
                    Logger2.log("PortableV5HybridViewModel", "changeCustomColor() >>> invalid custom color: $customColor")
                }

                // Runs whether or not the colour parsed, so an unparseable colour is only logged
                // and still reports "0".
                callback("0", null, null)
            } else {
                callback("-1", "Invalid data", null)
            }
        }.onFailure {
            // The success callbacks run inside runCatching, so an exception thrown by callback
            // itself also lands here and triggers a second call with "-1".
            callback("-1", it.message, null)
        }
    }
}
