/*
 * Applies one web page request to the soundbar. It turns the JSON into a bean and then handles
 * each field that is present, in a fixed order: audio sync, rear speaker level, pure voice, then
 * smart mode. Each of these sends a command to the bar port of the current device. Any exception
 * from parsing or from a command ends the work at that point and goes to the single catch.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSync
import com.quavorio.command.one.bean.RearSpeakerVolume
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.connect.syncCmd
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.webview.JsSoundbarFeature
import com.galsaza.utils.GsonUtil
import org.json.JSONObject

/**
 * Applies the soundbar features sent by the web page (audio sync, rear speaker level,
 * pure voice and smart mode) to the device and reports "0" on success or "-1" with
 * the error message on failure through [callback].
 */
internal suspend fun OneCommanderGroupHybridViewModel.handleSetSoundbarFeature(
    data: JsonObject?,
    callback: (String, String?, JSONObject?) -> Unit,
) {
    try {
        // Null data, or a parse that returns null, makes the `!!` throw, so the caller gets "-1"
        // through the catch.
        val setSoundbar = data?.let {
            GsonUtil.parseJsonToBean(
                it.toString(),
                JsSoundbarFeature.SetSoundbarFeature::class.java
            )
        }!!

        // ---- AUDIO_SYNC ----
        setSoundbar.audioSync?.let { audioSyncVal ->
            val device = this.device
            // Only audio sync changes uiState, and it does so before its command is sent. If the
            // current state has no audioSync, `updated` is null and the stored audioSync stays
            // null.
            val updated = uiState.jsSoundbarFeature.audioSync?.copy(audioSyncVal, true)
            // Reading uiState once means the copy is built from a single snapshot.
            val state = uiState
            uiState = state.copy(
                jsSoundbarFeature = state.jsSoundbarFeature.copy(audioSync = updated)
            )
            val command = EnumCommandMapping.SET_AUDIO_SYNC
            val param = GsonUtil.parseBeanToJson(AudioSync(audioSyncVal.toString()))
            val port = Tools.getBarPort(this.device)
            // If this command throws, the uiState change above is kept, and the callback still
            // reports "-1".
            device.syncCmd<Any>(command, null, param, port)
        }

        // ---- REAR_SPEAKER_VOLUME ----
        setSoundbar.rearSpeakerLevel?.let { rear ->
            val device = this.device
            val command = EnumCommandMapping.SET_REAR_SPEAKER_VOLUME
            val param = GsonUtil.parseBeanToJson(RearSpeakerVolume(rear.toString()))
            val port = Tools.getBarPort(this.device)
            device.syncCmd<Any>(command, null, param, port)
        }

        // ---- PURE_VOICE_STATUS ----
        setSoundbar.pureVoiceStatus?.let { pureVoice ->
            device.setProSetting(
                if (pureVoice) "1" else "0",
                port = Tools.getBarPort(device)
            )
        }

        // ---- SMART_MODE ----
        setSoundbar.smartMode?.let { smartMode ->
            Logger.d(
                "OneCommanderGroupHybridViewModel",
                "SMART_MODE handleSet() >>> [${device.UUID}] smartMode:$smartMode"
            )
            // A null autoSwitch counts as off. For example, autoSwitch true with activeIndex 2
            // gives the request ("on", 1, 2).
            val autoSwitch = smartMode.autoSwitch == true
            val request = SetSmartModeRequest(
                if (autoSwitch) "on" else "off",
                if (autoSwitch) 1 else 0,
                smartMode.activeIndex
            )
            Logger.i(
                "OneCommanderGroupHybridViewModel",
                "SMART_MODE handleSet() >>> [${device.UUID}] setSmartModeRequest:$request"
            )
            device.setSmartMode(request, Tools.getBarPort(device))
        }

        // Absent fields are skipped, so an empty object still reports "0". When a later field
        // fails, commands already sent for earlier fields are not undone.
        callback("0", null, null)
    } catch (t: Throwable) {
        t.printStackTrace()
        // The message may be null, in which case "-1" is sent with no detail.
        callback("-1", t.message, null)
    }
}
