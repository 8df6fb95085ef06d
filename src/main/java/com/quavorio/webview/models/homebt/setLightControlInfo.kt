/*
 * Applies a light-control request, received as a JSON object, to the device and mirrors each
 * applied value into playerState.lightingLoopState. The JSON is parsed into a LightControlRequest.
 * Its optional fields are then handled one after another in a fixed order: enable, brightness,
 * tempo, then pattern, preset, customColor and loop from lightControlInfo, and last element. Each
 * present field builds one IV5Write, sends it through device.stereoFirmwareSkipMessage and then
 * updates local state, while absent fields are skipped. The callback gets "0" at the end, or "-1"
 * with a message on unparseable data, a bad pattern id or any thrown Throwable.
 */
package com.quavorio.webview.models.homebt

import com.google.gson.JsonObject
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.webview.LightControlRequest
import com.quavorio.util.JsonParser2

/**
 * Takes the callback as (code, message, payload): "0" means success, "-1" means failure, and the
 * payload is null in every call here.
 */
internal suspend fun HomeBTV5HybridViewModel.setLightControlInfo(
    data: JsonObject?,
    callback: (String, String?, Any?) -> Unit
) {
    // Anything thrown by parsing, a device write or a state update is caught below. Writes sent
    // before the failure stay sent.
    try {
        com.quavorio.log.Logger.i(
            "HomeBTV5HybridViewModel",
            "setLightControlInfo() >>> received data: $data"
        )

        // A null data skips the parser and yields a null request.
        val request = data?.toString()?.let {
            JsonParser2.fromJson(
                it,
                LightControlRequest::class.java
            )
        }

        // Nothing has been sent to the device at this point, so rejecting here leaves device and
        // local state untouched.
        if (request == null) {
            callback("-1", "Invalid data", null)
            return
        }

        // Set LightingStatus (overall enable/disable)
        request.enable?.let { enable ->
            val enabledEffects = enable
            // Sends V5LightingStatus(enable, false). Its second argument is fixed at false here,
            // unlike the three-argument form used for the bedside lamp.
            device.stereoFirmwareSkipMessage(
                arrayOf<IV5Write>(
                    V5LightingStatus(
                        enabledEffects,
                        false
                    )
                ), device.releaseResources()
            )
            // refreshEqState is called only when lighting is being turned off, and only after the
            // status write has been sent.
            if (!enable) {
                refreshEqState()
            }
            playerState.lightingLoopState.setEnabled(enable)
            com.quavorio.log.Logger.i(
                "HomeBTV5HybridViewModel",
                "setLightControlInfo() >>> set enable: $enable"
            )
        }

        // Set V5LightBrightness (brightness)
        request.brightness?.let { brightness ->
            val status =
                if (brightness > 0) com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness.Status.ON else com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness.Status.OFF
            // The status is derived from the value itself: brightness 40 sends (ON, 40), while 0
            // or any negative value sends OFF with that same number.
            device.stereoFirmwareSkipMessage(
                arrayOf<IV5Write>(
                    com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness(
                        status,
                        brightness
                    )
                ), device.releaseResources()
            )
            com.quavorio.log.Logger.i(
                "HomeBTV5HybridViewModel",
                "setLightControlInfo() >>> set brightness: $brightness"
            )
            // Local state keeps the raw brightness even when OFF was sent, so 0 is stored as 0.
            playerState.lightingLoopState.setBrightness(brightness)
        }

        // Set V5LightingSpeed (tempo)
        request.tempo?.let { tempo ->
            val status =
                if (tempo > 0) com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed.Status.ON else com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed.Status.OFF
            // Follows the same rule as brightness: tempo 5 sends (ON, 5), and tempo 0 sends (OFF,
            // 0).
            device.stereoFirmwareSkipMessage(
                arrayOf<IV5Write>(
                    com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed(
                        status,
                        tempo
                    )
                ), device.releaseResources()
            )
            com.quavorio.log.Logger.i(
                "HomeBTV5HybridViewModel",
                "setLightControlInfo() >>> set tempo: $tempo"
            )
            // Like brightness, the stored tempo is the number as received.
            playerState.lightingLoopState.setTempo(tempo)
        }

        // Set light control params (pattern, preset, customColor, loop)
        val lightControlInfo = request.lightControlInfo
        // Preset and customColor are both handled inside this block, preset first. If a request
        // carries both, the custom color step clears the preset id again, so the custom color wins
        // in local state.
        lightControlInfo?.let { info ->
            // Set V5LightShow (pattern)
            info.pattern?.let { pattern ->
                val patternId = pattern.toIntOrNull() ?: run {
                    // The pattern must parse as an Int: "3" gives 3, while "abc" or "" lands here.
                    com.quavorio.log.Logger.w(
                        "HomeBTV5HybridViewModel",
                        "setLightControlInfo() >>> invalid pattern id: ${info.pattern}"
                    )
                    callback("-1", "Invalid pattern id", null)
                    // This return leaves setLightControlInfo entirely, so preset, customColor,
                    // loop and element are not applied and the "0" callback is never reached.
                    // Writes for enable, brightness and tempo already went out.
                    return
                }
                device.stereoFirmwareSkipMessage(
                    arrayOf<IV5Write>(
                        com.quavorio.v5protocol.bean.devinfofeat.V5LightShow(
                            patternId
                        )
                    ), device.releaseResources()
                )
                com.quavorio.log.Logger.i(
                    "HomeBTV5HybridViewModel",
                    "setLightControlInfo() >>> set pattern id: $patternId"
                )
                // Stored only after the write call returns without throwing.
                playerState.lightingLoopState.setPatternId(patternId)
            }

            // Set V5LightColorPresets (preset)
            info.preset?.let { preset ->
                if (preset.isNotEmpty()) {
                    // Unlike a bad pattern, a non-numeric preset only logs a warning. The rest of
                    // the request continues and still ends with "0". An empty preset is skipped
                    // without any log.
                    val presetId = preset.toIntOrNull() ?: run {
                        com.quavorio.log.Logger.w(
                            "HomeBTV5HybridViewModel",
                            "setLightControlInfo() >>> invalid preset id: ${info.preset}"
                        )
                        null
                    }
                    presetId?.let {
                        device.stereoFirmwareSkipMessage(
                            arrayOf<IV5Write>(
                                com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets(
                                    it
                                )
                            ), device.releaseResources()
                        )
                        com.quavorio.log.Logger.i(
                            "HomeBTV5HybridViewModel",
                            "setLightControlInfo() >>> set preset id: $it"
                        )
                        // Stores the preset string as received, not the parsed number, so "07" is
                        // stored as "07" while the device was sent 7.
                        playerState.lightingLoopState.setPresetId(info.preset)
                        // Choosing a preset turns looping off locally; a loop field later in the
                        // same request can turn it back on.
                        playerState.lightingLoopState.setLoopEnabled(false)
                        // Sync active effect color + preset ID
                        val activeEffect = playerState.lightingLoopState.effects.firstOrNull { it.isActive }
                        // Only the first effect flagged active is updated, and nothing happens
                        // when no effect is active.
                        activeEffect?.setColorId(it)
                    }
                }
            }

            // Set V5LightingCustomColor (customColor - hex string)
            info.customColor?.let { hexColor ->
                val color = parseHexColor(hexColor)
                // A hex string that parseHexColor rejects only logs a warning below. The request
                // is not failed.
                if (color != null) {
                    // The parsed color is destructured in order as red, green, blue, and these are
                    // passed to V5LightingCustomColor in that order.
                    val (r, g, b) = color
                    val customColorObj = com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor(
                        r,
                        g,
                        b
                    )
                    // The same V5LightingCustomColor instance that is sent here is later handed to
                    // the active effect.
                    device.stereoFirmwareSkipMessage(
                        arrayOf<IV5Write>(customColorObj),
                        device.releaseResources()
                    )
                    // Clear preset ID.
                    playerState.lightingLoopState.setPresetId("")
                    // Clearing the preset id to "" and turning looping off means a custom color
                    // replaces any preset selection in local state.
                    playerState.lightingLoopState.setLoopEnabled(false)
                    com.quavorio.log.Logger.i(
                        "HomeBTV5HybridViewModel",
                        "setLightControlInfo() >>> set custom color: $hexColor (R=$r, G=$g, B=$b)"
                    )
                    playerState.lightingLoopState.setRed(r)
                    playerState.lightingLoopState.setGreen(g)
                    // Local state receives the separate channels, while the active effect below
                    // gets the combined color object.
                    playerState.lightingLoopState.setBlue(b)
                    // Sync active effect color object
                    val activeEffect = playerState.lightingLoopState.effects.firstOrNull { it.isActive }
                    activeEffect?.setCustomColor(customColorObj)
                } else {
                    com.quavorio.log.Logger.w(
                        "HomeBTV5HybridViewModel",
                        "setLightControlInfo() >>> invalid custom color: $hexColor"
                    )
                }
            }

            // Set V5LightingLoopInfo (loop)
            info.loop?.let { loop ->
                val loopSupport =
                    if (loop) com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo.LoopSupport.LOOPING_ON else com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo.LoopSupport.LOOPING_OFF
                // Uses the view model's own V5LightingLoopInfoWritable wrapper around the loop
                // flag. Because loop runs after preset and customColor, loop=true here overrides
                // the looping-off they set earlier.
                device.stereoFirmwareSkipMessage(
                    arrayOf<IV5Write>(
                        HomeBTV5HybridViewModel.V5LightingLoopInfoWritable(
                            loopSupport
                        )
                    ), device.releaseResources()
                )
                com.quavorio.log.Logger.i(
                    "HomeBTV5HybridViewModel",
                    "setLightControlInfo() >>> set loop: $loop (loopSupport=$loopSupport)"
                )
                playerState.lightingLoopState.setLoopEnabled(loop)
                // Sync active effect loop info
                val activeEffect = playerState.lightingLoopState.effects.firstOrNull { it.isActive }
                // The active effect receives the enum's numeric value rather than the boolean.
                activeEffect?.setLoopInfo(loopSupport.value)
            }
        }


        // Set V5LightingGroupID (element)
        request.element?.let { element ->
            val elementName = element.id
            // A missing value counts as false, so {"id":"1"} switches element 1 off.
            val enabled = element.value ?: false

            // Update local state
            if (elementName == "1") {
                // Only the named element changes; the other keeps its current state.
                playerState.lightingLoopState.setElement1(enabled)
                com.quavorio.log.Logger.i(
                    "HomeBTV5HybridViewModel",
                    "setLightControlInfo() >>> set element1 (Edge): $enabled"
                )
            } else if (elementName == "2") {
                playerState.lightingLoopState.setElement2(enabled)
                com.quavorio.log.Logger.i(
                    "HomeBTV5HybridViewModel",
                    "setLightControlInfo() >>> set element2 (Stripe): $enabled"
                )
            } else {
                // An unknown id changes no state, but a group write is still sent below from the
                // unchanged flags.
                com.quavorio.log.Logger.w(
                    "HomeBTV5HybridViewModel",
                    "setLightControlInfo() >>> unknown element id: $elementName"
                )
            }

            // Send V5LightingGroupID to device based on current element state
            val element1 = playerState.lightingLoopState.isElement1
            // Both flags are read back after the update, so the group reflects the combined state
            // and not just this request.
            val element2 = playerState.lightingLoopState.isElement2
            
            // For example, element 1 on and element 2 off gives EDGE, and both on gives ALL. Both
            // off also gives EDGE, so the device sees the same group as for element 1 alone.
            val groupID = when {
                element1 && element2 -> com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID.GroupID.ALL
                element1 -> com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID.GroupID.EDGE
                element2 -> com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID.GroupID.STRIPE
                else -> {
                    // Default to EDGE if no elements are selected
                    com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID.GroupID.EDGE
                }
            }
            
            // This write is sent on every element request, including one with an unknown id.
            device.stereoFirmwareSkipMessage(
                arrayOf<IV5Write>(
                    com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID(
                        groupID
                    )
                ), device.releaseResources()
            )
            com.quavorio.log.Logger.i(
                "HomeBTV5HybridViewModel",
                "setLightControlInfo() >>> set lighting group: $groupID (element1=$element1, element2=$element2)"
            )
        }

        // Reached only when nothing threw and no bad pattern returned early. An invalid preset or
        // color still reports success.
        callback("0", null, null)
    } catch (e: Throwable) {
        com.quavorio.log.Logger.e(
            "HomeBTV5HybridViewModel",
            "setLightControlInfo() >>> error: $e"
        )
        // The failure message embeds the Throwable's toString, including its class name.
        callback("-1", "setLightControlInfo failed: $e", null)
    }
}
