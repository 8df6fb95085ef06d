/*
 * Applies a light-control request from JSON to the device and mirrors it into the local light
 * state. The JSON is parsed into a LightControlRequest. Each non-null field is then handled in a
 * fixed order: enable, brightness, tempo, info (pattern, preset, custom color, loop), and element
 * last. Each field writes its feature through device.writeFeatures on device.writeChannel() before
 * lightModel.lightState() is updated. Writes go out one at a time, so a failure partway leaves
 * earlier writes applied. The callback gets "0" on success, or "-1" with a message on a parse
 * failure, an invalid pattern or any thrown error.
 */
package com.quavorio.webview.models.luxury

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.v5protocol.bean.devinfofeat.V5LightShow
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.webview.LightControlRequest
import com.quavorio.util.JsonParser2

/**
 * Sets the light control info by sending the requested changes to the device and updating the local model.
 * The function processes each provided field in the request (enable, brightness, tempo, info and element)
 * and sends the corresponding [IV5Write] to the device.
 * 
 * <p>
 * ## Light Control Info ##
 * 
 * - `V5LightShow` (pattern)
 * - `V5LightColorPresets` (preset)
 * - `V5LightingCustomColor` (color)
 * - `V5LightingLoopInfo` (loop)
 * 
 * ## Light Control ##
 * 
 * - `V5LightingStatus` (enable)
 * - `V5LightBrightness` (brightness)
 * - `V5LightingSpeed` (tempo)
 * - `V5LightingGroupID` (element)
 */
suspend fun LuxuryV5HybridViewModel.setLightControlInfo(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
    try {
        Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> received data: $data")
        
        // Parse JSON data
        val jsonString = data?.toString()
        // A null data gives a null string and so a null parsedData. JSON that makes fromJson throw
        // is caught at the end and reported as "-1" with the exception text.
        val parsedData = jsonString?.let { JsonParser2.fromJson(it, LightControlRequest::class.java) }
        
        if (parsedData == null) {
            callback("-1", "Invalid data", null)
            return
        }
        
        // Extract data from parsed object
        val brightness = parsedData.brightness
        val tempo = parsedData.tempo
        val enable = parsedData.enable
        val info = parsedData.info
        val element = parsedData.element
        
        // Handle enable field
        if (enable != null) {
            device.writeFeatures(
                arrayOf<IV5Write>(V5LightingStatus(enable, false)),
                device.writeChannel()
            )
            // Only disabling calls refreshDeviceState, and it runs before the model's enable flag
            // is updated, so the model still holds the old value during that call.
            if (!enable) {
                refreshDeviceState()
            }
            lightModel.lightState().setV5LightingEnable(enable)
            Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set enable: $enable")
        }
        
        // Handle brightness field
        if (brightness != null) {
            // Any level above zero is sent as ON with that level; 0 or a negative level is sent as
            // OFF and still carries the raw value, so brightness 0 gives V5LightBrightness(OFF,
            // 0).
            val status = if (brightness > 0) V5LightBrightness.Status.ON else V5LightBrightness.Status.OFF
            device.writeFeatures(
                arrayOf<IV5Write>(V5LightBrightness(status, brightness)),
                device.writeChannel()
            )
            Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set brightness: $brightness")
            lightModel.lightState().setV5LightingBrightness(brightness)
        }
        
        // Handle tempo field
        if (tempo != null) {
            // Same rule as brightness: tempo 3 gives (ON, 3), and tempo 0 gives (OFF, 0).
            val status = if (tempo > 0) V5LightingSpeed.Status.ON else V5LightingSpeed.Status.OFF
            device.writeFeatures(
                arrayOf<IV5Write>(V5LightingSpeed(status, tempo)),
                device.writeChannel()
            )
            Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set tempo: $tempo")
            lightModel.lightState().v5_lighting_speed = tempo
        }
        
        // Handle info field
        if (info != null) {
            // Handle pattern (V5LightShow)
            val pattern = info.patternId
            // Unlike presetId, an empty patternId is not skipped: "" fails toIntOrNull and ends
            // the call with the error below.
            if (pattern != null) {
                val patternInt = pattern.toIntOrNull()
                if (patternInt != null) {
                    device.writeFeatures(
                        arrayOf<IV5Write>(V5LightShow(patternInt)),
                        device.writeChannel()
                    )
                    Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set pattern id: $patternInt")
                    val colorModel = lightModel.lightState()
                    colorModel.v5_light_show = patternInt
                } else {
                    Logger.w("LuxuryV5HybridViewModel", "setLightControlInfo() >>> invalid pattern id: ${info.patternId}")
                    // Returning here skips the preset, color, loop and element fields and the
                    // success callback, while writes already sent for enable, brightness and tempo
                    // stay applied.
                    callback("-1", "Invalid pattern id", null)
                    return
                }
            }
            
            // Handle preset (V5LightColorPresets)
            val preset = info.presetId
            // An empty preset string is ignored, and a non-numeric one is only logged; the request
            // still reports success.
            if (preset != null && preset.isNotEmpty()) {
                val presetInt = preset.toIntOrNull()
                if (presetInt != null) {
                    device.writeFeatures(
                        arrayOf<IV5Write>(V5LightColorPresets(presetInt)),
                        device.writeChannel()
                    )
                    Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set preset id: $presetInt")
                    val colorModel = lightModel.lightState()
                    colorModel.setV5LightColorPresetsColor(preset.toString())
                    // Choosing a preset clears the model's loop flag without writing loop to the
                    // device; a loop field in the same request is handled later and overrides
                    // this.
                    colorModel.setV5LightingLoop(false)
                    // Only the first effect item marked active takes the new colorId; if no item
                    // is active, the list is left unchanged.
                    val effectItem = colorModel.getEffectItems().find { it.isActive }
                    if (effectItem != null) {
                        effectItem.colorId = presetInt
                    }
                } else {
                    Logger.w("LuxuryV5HybridViewModel", "setLightControlInfo() >>> invalid preset id: ${info.presetId}")
                }
            }
            
            // Handle color (V5LightingCustomColor)
            val colorRgb = info.colorRgb
            if (colorRgb != null) {
                // A colorRgb that getHexColorTriple cannot turn into a triple is only logged, and
                // the request still reports success.
                val rgb = getHexColorTriple(colorRgb)
                if (rgb != null) {
                    val customColor = V5LightingCustomColor(rgb.first, rgb.second, rgb.third)
                    device.writeFeatures(
                        arrayOf<IV5Write>(customColor),
                        device.writeChannel()
                    )
                    val colorModel = lightModel.lightState()
                    // Clearing the preset string leaves the custom color as the model's color.
                    // Color is handled after preset, so a request carrying both ends with the
                    // custom color in the model.
                    colorModel.setV5LightColorPresetsColor("")
                    colorModel.setV5LightingLoop(false)
                    Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set custom color: $colorRgb (R=${rgb.first}, G=${rgb.second}, B=${rgb.third})")
                    colorModel.setV5LightingColorR(rgb.first)
                    colorModel.setV5LightingColorG(rgb.second)
                    colorModel.setV5LightingColorB(rgb.third)
                    val effectItem = colorModel.getEffectItems().find { it.isActive }
                    if (effectItem != null) {
                        effectItem.customColor = customColor
                    }
                } else {
                    Logger.w("LuxuryV5HybridViewModel", "setLightControlInfo() >>> invalid custom color: $colorRgb")
                }
            }
            
            // Handle loop (V5LightingLoopInfo)
            val loop = info.loop
            if (loop != null) {
                // loop is a nullable Boolean, so the explicit == true comparison maps true to
                // LOOPING_ON and false to LOOPING_OFF.
                val loopSupport = if (loop == true) {
                    V5LightingLoopInfo.LoopSupport.LOOPING_ON
                } else {
                    V5LightingLoopInfo.LoopSupport.LOOPING_OFF
                }
                device.writeFeatures(
                    arrayOf<IV5Write>(LuxuryV5HybridViewModel.V5LightingLoopInfoWritable(loopSupport)),
                    device.writeChannel()
                )
                Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set loop: $loop (loopSupport=$loopSupport)")
                val colorModel = lightModel.lightState()
                colorModel.setV5LightingLoop(loop)
                val effectItem = colorModel.getEffectItems().find { it.isActive }
                if (effectItem != null) {
                    effectItem.loopInfo = loopSupport.value
                }
            }
        }
        
        // Handle element field
        if (element != null) {
            val elementId = element.id
            // A missing value counts as false, so an element id sent without a value turns that
            // element off.
            val elementValue = element.value ?: false
            val colorModel = lightModel.lightState()
            when (elementId) {
                "1" -> {
                    // Element1 = EDGE
                    colorModel.setV5LightingElement1(elementValue)
                    Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set element1 (Edge): $elementValue")
                }
                "2" -> {
                    // Element2 = STRIPE
                    colorModel.setV5LightingElement2(elementValue)
                    Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set element2 (Stripe): $elementValue")
                }
                else -> {
                    // An unknown id changes no flag, but the group below is still recomputed from
                    // the existing flags and written.
                    Logger.w("LuxuryV5HybridViewModel", "setLightControlInfo() >>> unknown element id: $elementId")
                }
            }
            // The group is derived from both flags after the update. Both on gives ALL, only
            // element1 gives EDGE, only element2 gives STRIPE, and neither also falls back to
            // EDGE. For example, with element1 already on, id "2" with true gives ALL.
            val groupId = when {
                colorModel.getV5LightingElement1() && colorModel.getV5LightingElement2() ->
                    V5LightingGroupID.GroupID.ALL
                colorModel.getV5LightingElement1() -> V5LightingGroupID.GroupID.EDGE
                colorModel.getV5LightingElement2() -> V5LightingGroupID.GroupID.STRIPE
                else -> V5LightingGroupID.GroupID.EDGE
            }
            device.writeFeatures(
                arrayOf<IV5Write>(V5LightingGroupID(groupId)),
                device.writeChannel()
            )
            val element1 = colorModel.getV5LightingElement1()
            val element2 = colorModel.getV5LightingElement2()
            Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> set lighting group: $groupId (element1=$element1, element2=$element2)")
        }
        
        // Return success
        callback("0", null, null)
        
    } catch (e: Throwable) {
        Logger.e("LuxuryV5HybridViewModel", "setLightControlInfo() >>> error: $e")
        // Any Throwable, including a failed device write, ends here; fields handled before the
        // failure keep their writes and model changes.
        callback("-1", "setLightControlInfo failed: $e", null)
    }
}
