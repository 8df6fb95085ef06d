/*
 * Handles a custom color request from the web page: it parses the JSON into
 * CustomColorChangedInfo, turns its color into three RGB components, and writes a
 * V5RGBColorLooping command with looping off to the device. Every outcome goes back through the
 * callback as a code, an optional message and a null payload.
 */
package com.quavorio.webview.models.cam

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CustomColorChangedInfo
import com.quavorio.util.JsonParser2

private const val TAG = "CamV5HybridViewModel"

suspend fun CamV5HybridViewModel.changeCustomColor(
    data: JsonObject?,
    callback: (String, String?, Any?) -> Unit
) {
    // Any throw, including from the parse or the device write, answers -1 through the callback.
    try {
        Logger2.log(TAG) { "changeCustomColor() >>> received data: $data" }
        val customColorChangedInfo =
            data?.toString()?.let {
                JsonParser2.fromJson(it, CustomColorChangedInfo::class.java)
            }
        if (customColorChangedInfo == null) {
            callback("-1", "Invalid data", null)
            return
        }
        val customColor = customColorChangedInfo.customColor
        Logger2.log(TAG) { "changeCustomColor() >>> received color: $customColor" }
        val rgbColor = parseCustomColor(customColor)
        if (rgbColor != null) {
            val v5Write = V5RGBColorLooping(
                V5RGBColorLooping.LoopingStatus.OFF,
                rgbColor.first.toInt(),
                rgbColor.second.toInt(),
                rgbColor.third.toInt(),
            )
            // The write goes out on the device's own writeChannel() as a one-element IV5Write
            // array.
            device.writeDevInfo(arrayOf<IV5Write>(v5Write), device.writeChannel())
        } else {
            // An unparsable color is logged and answered with -1; nothing is written.
            Logger.log(TAG, "changeCustomColor() >>> invalid custom color: $customColor")
            callback("-1", "Invalid data", null)
            return
        }
        // The 0 is reported as soon as writeDevInfo returns without throwing.
        callback("0", null, null)
    } catch (t: Throwable) {
        // Failures are reported to the caller
        callback("-1", t.message, null)
    }
}
