/*
 * Turns a JSON light-control request from the web UI into a series of device writes and matching
 * updates to stateHolder.lightState, then reports a result code through the callback. The request
 * is parsed into a LightControlRequest, and each field that is present is handled in a fixed
 * order: on/off, brightness, tempo, pattern, preset, custom color, loop, elements. Every write
 * sends its payload together with device.readState(). Pattern and preset ids written along the way
 * are passed to updateLightStatus at the end, unless a custom color has already handed them to
 * runApplyPendingState. Any thrown error is logged and answered with code "-1".
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.v5protocol.bean.devinfofeat.V5LightShow
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID.GroupID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo.LoopSupport
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.webview.LightControlRequest
import com.quavorio.util.JsonParser2

/**
 * Applies interactive light-control changes received from JavaScript.
 *
 * This function processes light-related commands (enable, brightness, tempo,
 * pattern, preset, custom color, loop, elements) sent by the web UI and
 * translates them into V5 device write operations.
 */
internal suspend fun PortableV5HybridViewModel.setLightControlInfo(
    data: JsonObject?,
    callback: (code: String, message: String?, data: Any?) -> Unit
) {
    // The catch covers parsing and every write, so a failure partway through leaves the earlier
    // writes and state changes in place while the callback still reports "-1".
    try {
        Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> received data: $data")

        // A null data skips parsing, so request stays null and the reply is "Invalid data".
        val request = data?.let {
            JsonParser2.fromJson(it.toString(), LightControlRequest::class.java)
        }

        if (request == null) {
            callback("-1", "Invalid data", null)
            return
        }

        // 1) ON/OFF
        request.enable?.let { isOn ->
            val st = V5LightingStatus(isOn, false)
            device.write(arrayOf<IV5Write>(st), device.readState())
            // onLightingDisabled runs only when switching off, and it runs before the stored on
            // flag changes.
            if (!isOn) onLightingDisabled()
            stateHolder.lightState.setLightOn(isOn)
            // This no-argument updateLightStatus call is separate from the final call, which
            // carries the pending preset and pattern.
            updateLightStatus()
            Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set enable: $isOn")
        }

        // 2) Brightness
        request.brightness?.let { b ->
            val status = if (b > 0) V5LightBrightness.Status.ON else V5LightBrightness.Status.OFF
            // A value of 0 or below is still sent, with Status.OFF: 0 gives (OFF, 0) and 40 gives
            // (ON, 40).
            device.write(arrayOf<IV5Write>(V5LightBrightness(status, b)), device.readState())
            Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set brightness: $b")
            stateHolder.lightState.setBrightness(b)
        }

        // 3) Tempo
        request.tempo?.let { t ->
            val status = if (t > 0) V5LightingSpeed.Status.ON else V5LightingSpeed.Status.OFF
            // Tempo follows the same rule as brightness: 0 gives (OFF, 0) and 5 gives (ON, 5).
            device.write(arrayOf<IV5Write>(V5LightingSpeed(status, t)), device.readState())
            Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set tempo: $t")
            stateHolder.lightState.setTempo(t)
        }

        // 4) Effects & Preset & Loop & Custom color
        var v5Preset: Int? = null
        // Both values hold ids written in this call so the final updateLightStatus can apply them,
        // and each stays null when its field is absent.
        var v5Pattern: Int? = null
        
        request.lightInfo?.let { light ->
            // Pattern id (numeric string -> int)
            light.patternId?.let { pid ->
                val patternId = pid.toIntOrNull() ?: run {
                    // A non-numeric pattern id such as "abc" returns from the whole function, so
                    // preset, color, loop and elements are skipped and no success reply is sent,
                    // while any earlier enable, brightness or tempo writes stay applied.
                    Logger.warn("PortableV5HybridViewModel", "setLightControlInfo() >>> invalid pattern id: ${light.patternId}")
                    callback("-1", "Invalid pattern id", null)
                    return
                }
                device.write(arrayOf<IV5Write>(V5LightShow(patternId)), device.readState())
                v5Pattern = patternId
                Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set pattern id: ${v5Pattern}")
                // Only the effect whose effectId equals patternId becomes active. If none matches,
                // no effect is active, and the later preset, color and loop steps then change no
                // effect.
                stateHolder.lightState.setPatternId(patternId)
                // stateHolder 状態も更新（パターンに一致するエフェクトのみアクティブ）
                stateHolder.lightState.effects.forEach { effect ->
                    effect.isActive = effect.effectId == patternId
                }
            }

            // Preset id (numeric string -> int) - Disable loop when color is set
            light.presetId?.let { pid ->

                if (pid.isNotEmpty()) {
                    // Unlike the pattern id, an empty or non-numeric preset id is only ignored or
                    // logged, and processing continues.
                    val presetId = pid.toIntOrNull()
                    if (presetId != null) {
                        device.write(arrayOf<IV5Write>(V5LightColorPresets(presetId)), device.readState())
                        v5Preset = presetId
                        Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set preset id: ${v5Preset} (loop disabled)")
                        // The original string is stored as the preset text, and RGB and loop are
                        // cleared so that preset, custom color and loop stay mutually exclusive in
                        // the state.
                        stateHolder.lightState.setPresetText(light.presetId)
                        stateHolder.lightState.setRed(null)
                        stateHolder.lightState.setGreen(null)
                        stateHolder.lightState.setBlue(null)
                        stateHolder.lightState.setLoop(false)
                        // stateHolder 状態も更新（アクティブなエフェクトのみ更新）
                        stateHolder.lightState.effects.find { it.isActive }?.let { activeEffect ->
                            // colorId を更新
                            activeEffect.colorId = presetId
                            // カスタムカラーとループをクリア
                            activeEffect.customColor = null
                            // The active effect is the one chosen by this request's pattern id if
                            // one was given, otherwise whichever effect was already active.
                            activeEffect.loopInfo = LoopSupport.LOOPING_OFF.value
                        }
                    } else {
                        Logger.warn("PortableV5HybridViewModel", "setLightControlInfo() >>> invalid preset id: ${light.presetId}")
                    }
                }
            }

            // Custom color - overwrites preset
            light.customColor?.let { hex ->
                parseHexColor3(hex)?.also { (r, g, b) ->
                    val colorObj = V5LightingCustomColor(r, g, b)
                    
                    // カスタムカラーを stateHolder.lightState にも保存
                    stateHolder.lightState.setRed(r)
                    stateHolder.lightState.setGreen(g)
                    stateHolder.lightState.setBlue(b)
                    
                    device.write(arrayOf<IV5Write>(colorObj), device.readState())
                    // カスタムカラーを送信したときはプレセットをクリア（排他制御）
                    stateHolder.lightState.setPresetText("")
                    stateHolder.lightState.setLoop(false)  // プリセットクリア時にループもクリア
                    Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set custom color: $hex (R=$r, G=$g, B=$b)")
                    // stateHolder 状態も更新（アクティブなエフェクトのみ更新）
                    stateHolder.lightState.effects.find { it.isActive }?.let { activeEffect ->
                        activeEffect.customColor = colorObj
                    }
                    // The preset and pattern from this same request, or null when they are absent,
                    // are passed with the raw hex string.
                    runApplyPendingState(v5Preset, hex, v5Pattern)
                    // preset と pattern は適用済みなので、最後の updateLightStatus で再送しないようにリセットする
                    v5Preset = null
                    v5Pattern = null
                } ?: run {
                    // An unparseable color is only logged, and v5Preset and v5Pattern keep their
                    // values for the final updateLightStatus.
                    Logger.warn("PortableV5HybridViewModel", "setLightControlInfo() >>> invalid custom color: $hex")
                }
            }

            // Loop -> write V5LightingLoopInfo and update light state
            light.loop?.let { isOn ->
                val loopSupport = if (isOn) LoopSupport.LOOPING_ON else LoopSupport.LOOPING_OFF
                // Loop is handled after custom color, so a request carrying both ends with RGB
                // null, colorId 0 and no custom color in the state, even though the color was
                // written to the device.
                device.write(
                    arrayOf<IV5Write>(PortableV5HybridViewModel.V5LightingLoopInfoWritable(loopSupport)),
                    device.readState()
                )
                Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set loop: $isOn (loopSupport=$loopSupport)")
                // loop 変更時はプリセットをクリア
                // apply loop to state stateHolder.lightState and active effect
                stateHolder.lightState.setLoop(isOn)
                stateHolder.lightState.setPresetText("")  // loop 設定時もプリセットクリア
                stateHolder.lightState.setRed(null)
                stateHolder.lightState.setGreen(null)
                stateHolder.lightState.setBlue(null)
                stateHolder.lightState.effects.find { it.isActive }?.let { activeEffect ->
                    activeEffect.setColorId(0)  // ループオン/オフ時は colorId を 0 にクリア
                    // loopInfo stores the enum's value, in the same form the preset branch stores
                    // with LOOPING_OFF.value.
                    activeEffect.loopInfo = loopSupport.value
                    activeEffect.setCustomColor(null)  // ループオン/オフ時はカスタムカラーをクリア
                }
            }
        }

        // 5) Elements (element + selected state)
        request.element?.let { elementInfo ->
            val elementId = elementInfo.elementId
            // An element without a selected flag counts as deselecting it.
            val selected = elementInfo.selected ?: false
            
            // Update stateHolder.lightState based on element id
            when (elementId) {
                "1" -> {
                    stateHolder.lightState.setElement1(selected)  // Edge
                    Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set element1 (Edge): $selected")
                }
                "2" -> {
                    stateHolder.lightState.setElement2(selected)   // Stripe
                    Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set element2 (Stripe): $selected")
                }
                else -> {
                    // An unknown id changes neither flag, yet a group id is still recomputed and
                    // written below.
                    Logger.warn("PortableV5HybridViewModel", "setLightControlInfo() >>> unknown element id: $elementId")
                }
            }
            
            // Build lighting group ID from element states
            val groupId = when {
                // Both stored flags decide the group, not just the element in this request: with
                // element1 already selected, selecting "2" gives ALL, and clearing both falls back
                // to EDGE.
                stateHolder.lightState.isElement1() && stateHolder.lightState.isElement2() -> GroupID.ALL
                stateHolder.lightState.isElement1() -> GroupID.EDGE
                stateHolder.lightState.isElement2() -> GroupID.STRIPE
                else -> GroupID.EDGE  // どちらも未選択の場合はデフォルト
            }
            
            device.write(arrayOf<IV5Write>(V5LightingGroupID(groupId)), device.readState())
            Logger.debug("PortableV5HybridViewModel", "setLightControlInfo() >>> set lighting group: $groupId (element1=${stateHolder.lightState.isElement1()}, element2=${stateHolder.lightState.isElement2()})")
        }

        // 6) Update light status with the pending preset and pattern
        updateLightStatus(v5Preset, patternId = v5Pattern)

        // Success is reported once every present field has been handled without throwing, even
        // when a preset, color or element id was only logged as invalid.
        callback("0", null, null)

    } catch (e: Throwable) {
        Logger.error("PortableV5HybridViewModel", "setLightControlInfo() >>> error: $e")
        callback("-1", "setLightControlInfo failed: $e", null)
    }
}
