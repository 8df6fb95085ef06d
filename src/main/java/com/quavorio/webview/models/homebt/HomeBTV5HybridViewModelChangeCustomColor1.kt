/*
 * Handles a custom color request from the web page. It parses the JSON, splits the hex color into
 * red, green and blue parts, and writes them to the device with looping off. The callback gets a
 * code and a message: "0" on success, "-1" on any failure.
 */
package com.quavorio.webview.models.homebt

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CustomColorChangedInfo
import com.quavorio.util.JsonParser2

fun HomeBTV5HybridViewModel.changeCustomColor(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
    try {
        Logger2.log("HomeBTV5HybridViewModel") { "changeCustomColor() >>> received data: ${data}" }
        val info = data?.let { JsonParser2.fromJson(it.toString(), CustomColorChangedInfo::class.java) }
        // Both a null data object and a parse that yields null end here.
        if (info == null) {
            callback("-1", "Invalid data", null)
        } else {
            val customColor = info.customColor
            Logger2.log("HomeBTV5HybridViewModel") { "changeCustomColor() >>> received color: $customColor" }
            // hex color string to RGB components
            val rgb = parseHexColor(customColor)
            // A null triple means the color string gave no components, so nothing is written.
            if (rgb != null) {
                val update = V5RGBColorLooping(V5RGBColorLooping.LoopingStatus.OFF, rgb.first, rgb.second, rgb.third)
                device.write(arrayOf<IV5Write>(update), device.deviceState)
                callback("0", null, null)
            } else {
                Logger.error("HomeBTV5HybridViewModel", "changeCustomColor() >>> invalid custom color: $customColor")
                callback("-1", "Invalid custom color", null)
            }
        }
    } catch (e: Throwable) {
        // failures are reported to the caller
        callback("-1", e.message, null)
    }
}
