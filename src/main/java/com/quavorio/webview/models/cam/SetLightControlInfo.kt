/*
 * Applies whichever optional lighting settings a LightControlRequest carries, in a fixed order:
 * on/off, brightness, tempo, then pattern, preset, custom colour and loop, and last the element
 * selection and lighting group. Each field that is present is written to the device as a V5
 * feature and mirrored into lightingStateHolder.lightingState, and preset, custom colour and loop
 * also update the first effect whose isActive() is true. Absent fields are skipped. Writes already
 * sent are not rolled back when a later step fails, and every Throwable is caught and reported
 * through callback as "-1".
 */
package com.quavorio.webview.models.cam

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
import com.quavorio.util.JsonParser2.fromJson

private const val TAG = "CamV5HybridViewModel"

/**
 * Set light control information for specified node
 */
suspend fun CamV5HybridViewModel.setLightControlInfo(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
    try {
        Logger.debug(TAG, "setLightControlInfo() >>> received data: $data")

        val request = data?.let { fromJson(it.toString(), LightControlRequest::class.java) }

        // A null data object and a request that fromJson returns as null are both rejected here,
        // before anything is written.
        if (request == null) {
            callback("-1", "Invalid data", null)
            return
        }

        // Set enable state
        request.enable?.let { enable ->
            val writeOps = arrayOf<IV5Write>(
                V5LightingStatus(enable, false)
            )
            device.writeFeatures(writeOps, device.writeChannel())
            // When the lights are turned off, stopPattern runs after the status write, so the off
            // status is sent first.
            if (!enable) {
                // Also stop any pattern if turning off
                stopPattern()
            }

            // Update lighting state
            lightingStateHolder.lightingState.enable = enable
            Logger.debug(TAG, "setLightControlInfo() >>> set enable: $enable")
        }

        // Set brightness
        request.brightness?.let { brightness ->
            val status = if (brightness > 0) {
                V5LightBrightness.Status.ON
            } else {
                V5LightBrightness.Status.OFF
            }
            val writeOps = arrayOf<IV5Write>(
                V5LightBrightness(status, brightness)
            )
            device.writeFeatures(writeOps, device.writeChannel())
            Logger.debug(TAG, "setLightControlInfo() >>> set brightness: $brightness")

            // Update lighting state with new brightness
            lightingStateHolder.lightingState.brightness = brightness
        }

        // Set tempo
        request.tempo?.let { tempo ->
            val status = if (tempo > 0) {
                V5LightingSpeed.Status.ON
            } else {
                V5LightingSpeed.Status.OFF
            }
            val writeOps = arrayOf<IV5Write>(
                V5LightingSpeed(status, tempo)
            )
            device.writeFeatures(writeOps, device.writeChannel())
            Logger.debug(TAG, "setLightControlInfo() >>> set tempo: $tempo")

            // Update lighting state with new tempo
            lightingStateHolder.lightingState.tempo = tempo
        }

        // Set pattern/color
        request.pattern?.let { patternData ->
            patternData.patternId?.let { patternId ->
                val patternIdInt = patternId.toIntOrNull()
                // patternId arrives as a string; "3" becomes 3, while "abc" or "" gives null and
                // takes the error branch.
                if (patternIdInt != null) {
                    val writeOps = arrayOf<IV5Write>(
                        V5LightShow(patternIdInt)
                    )
                    device.writeFeatures(writeOps, device.writeChannel())
                    Logger.debug(TAG, "setLightControlInfo() >>> set pattern id: $patternIdInt")

                    // Update lighting state with pattern ID
                    lightingStateHolder.lightingState.patternId = patternIdInt
                } else {
                    Logger.warn(TAG, "setLightControlInfo() >>> invalid pattern id: $patternId")
                    callback("-1", "Invalid pattern id", null)
                    // This return leaves setLightControlInfo itself, not just the let block, so
                    // preset, colour, loop and element steps are skipped and no "0" callback
                    // follows; enable, brightness and tempo writes already sent stay applied.
                    return
                }
            }

            // An empty presetId is ignored, and a non-numeric one only logs a warning, unlike an
            // invalid patternId.
            patternData.presetId?.takeIf { it.isNotEmpty() }?.let { presetId ->
                val presetIdInt = presetId.toIntOrNull()
                if (presetIdInt != null) {
                    val writeOps = arrayOf<IV5Write>(
                        V5LightColorPresets(presetIdInt)
                    )
                    device.writeFeatures(writeOps, device.writeChannel())
                    Logger.debug(TAG, "setLightControlInfo() >>> set preset id: $presetIdInt")

                    // Update lighting state with selected preset
                    lightingStateHolder.lightingState.presetId = presetId
                    // Choosing a preset resets the stored loop flag to false, but no loop write is
                    // sent to the device here.
                    lightingStateHolder.lightingState.loop = false // Clear loop selection

                    // Update the active effect with colorId
                    val activeEffect = lightingStateHolder.lightingState.effects
                        .firstOrNull { it.isActive() }
                    activeEffect?.setColorId(presetIdInt)
                } else {
                    Logger.warn(TAG, "setLightControlInfo() >>> invalid preset id: $presetId")
                }
            }

            // Custom colour is handled after the preset, so when a request carries both, the
            // stored presetId ends up as the empty string.
            patternData.customColor?.let { colorHex ->
                // Parse hex color to RGB
                val colorValues = parseHexColor(colorHex)
                if (colorValues != null) {
                    val customColor = V5LightingCustomColor(
                        colorValues.first,
                        colorValues.second,
                        colorValues.third
                    )
                    val writeOps = arrayOf<IV5Write>(customColor)
                    device.writeFeatures(writeOps, device.writeChannel())

                    // Update lighting state with selected custom color
                    lightingStateHolder.lightingState.presetId = "" // Clear preset selection
                    lightingStateHolder.lightingState.loop = false // Clear loop selection

                    Logger.debug(TAG, "setLightControlInfo() >>> set custom color: $colorHex (R=${colorValues.first}, G=${colorValues.second}, B=${colorValues.third})")

                    lightingStateHolder.lightingState.let { lightingState ->
                        lightingState.red = colorValues.first
                        lightingState.green = colorValues.second
                        lightingState.blue = colorValues.third
                    }

                    // Update the active effect with customColor
                    val activeEffect = lightingStateHolder.lightingState.effects
                        .firstOrNull { it.isActive() }
                    // The same V5LightingCustomColor object that was written to the device is
                    // handed to the active effect.
                    activeEffect?.setCustomColor(customColor)
                } else {
                    Logger.warn(TAG, "setLightControlInfo() >>> invalid custom color: $colorHex")
                }
            }

            patternData.loop?.let { loop ->
                // Convert Boolean to V5LightingLoopInfo.LoopSupport enum
                val loopSupport = if (loop == true) {
                    V5LightingLoopInfo.LoopSupport.LOOPING_ON
                } else {
                    V5LightingLoopInfo.LoopSupport.LOOPING_OFF
                }

                val writeOps = arrayOf<IV5Write>(
                    CamV5HybridViewModel.V5LightingLoopInfoWritable(loopSupport)
                )
                device.writeFeatures(writeOps, device.writeChannel())
                Logger.debug(TAG, "setLightControlInfo() >>> set loop: $loop (loopSupport=$loopSupport)")

                // Update lighting state with loop information
                lightingStateHolder.lightingState.loop = loop

                // Update the active effect with loopInfo
                val activeEffect = lightingStateHolder.lightingState.effects
                    .firstOrNull { it.isActive() }
                // The effect receives the enum's raw value rather than the enum itself.
                activeEffect?.setLoopInfo(loopSupport.value)
            }
        }

        // Set element control
        request.elementControl?.let { elementCtrl ->
            val elementId = elementCtrl.id
            // A missing enable flag counts as false, so the element is switched off.
            val elementEnable = elementCtrl.enable ?: false

            // Element ids are compared as strings; an unknown id changes nothing in state, but the
            // group is still recomputed and written below.
            when (elementId) {
                "1" -> {
                    lightingStateHolder.lightingState.element1 = elementEnable
                    Logger.debug(TAG, "setLightControlInfo() >>> set element1 (Edge): $elementEnable")
                }
                "2" -> {
                    lightingStateHolder.lightingState.element2 = elementEnable
                    Logger.debug(TAG, "setLightControlInfo() >>> set element2 (Stripe): $elementEnable")
                }
                else -> {
                    Logger.warn(TAG, "setLightControlInfo() >>> unknown element id: $elementId")
                }
            }

            // Update lighting group state with map logic
            val groupID = if (lightingStateHolder.lightingState.element1 && lightingStateHolder.lightingState.element2) {
                V5LightingGroupID.GroupID.ALL
            } else if (lightingStateHolder.lightingState.element1) {
                V5LightingGroupID.GroupID.EDGE
            } else if (lightingStateHolder.lightingState.element2) {
                V5LightingGroupID.GroupID.STRIPE
            } else {
                V5LightingGroupID.GroupID.EDGE
            }

            val writeOps = arrayOf<IV5Write>(
                V5LightingGroupID(groupID)
            )
            device.writeFeatures(writeOps, device.writeChannel())
            Logger.debug(TAG, "setLightControlInfo() >>> set lighting group: $groupID (element1=${lightingStateHolder.lightingState.element1}, element2=${lightingStateHolder.lightingState.element2})")
        }

        // Reached only when no step threw and the pattern id did not trigger the early return.
        callback("0", null, null)

    } catch (e: Throwable) {
        Logger.error(TAG, "setLightControlInfo() >>> error: $e")
        // The message includes the Throwable's string form, and writes sent before the failure are
        // not undone.
        callback("-1", "setLightControlInfo failed: $e", null)
    }
}
