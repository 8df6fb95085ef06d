package com.quavorio.webview.models.luxury

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CustomColorChangedInfo
import com.quavorio.util.JsonParser2

/**
 * Applies the custom color from [data] to the device via [V5RGBColorLooping] and reports
 * the result through [callback].
 *
 * [data] is parsed as [CustomColorChangedInfo].
 */
internal fun LuxuryV5HybridViewModel.changeCustomColorBody(
    data: JsonObject?,
    callback: (code: String, desc: String?, returnData: Any?) -> Unit
) {
    // Any exception thrown inside is captured and reported through the callback as "-1".
    runCatching {
        Logger2.log("LuxuryV5HybridViewModel") { "changeCustomColor() >>> received data: $data" }
        val changedInfo = data?.let {
            JsonParser2.fromJson(it.toString(), CustomColorChangedInfo::class.java)
        }
        // Null data or a null parse result reports "-1" and skips the device write.
        if (changedInfo == null) {
            callback.invoke("-1", "Invalid data", null)
            return@runCatching
        }

        val hex = changedInfo.customColor
        Logger2.log("LuxuryV5HybridViewModel") { "changeCustomColor() >>> received color: $hex" }
        val rgb = getHexColorTriple(hex)
        if (rgb != null) {
            // Looping is switched OFF in the same write that sets the color.
            device.writeFeatures(
                arrayOf<IV5Write>(
                    V5RGBColorLooping(
                        V5RGBColorLooping.LoopingStatus.OFF,
                        rgb.first,
                        rgb.second,
                        rgb.third
                    )
                ),
                device.featureStates()
            )
        } else {
            Logger.log("LuxuryV5HybridViewModel", "changeCustomColor() >>> invalid custom color: $hex")
            callback.invoke("-1", "Invalid custom color", null)
            return@runCatching
        }
        // Reached only after an RGB triple was derived and written.
        callback.invoke("0", null, null)
    }.onFailure {
        callback.invoke("-1", it.message, null)
    }
}
