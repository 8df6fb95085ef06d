/*
 * Applies a soundbar settings request from the web page to the device and reports the outcome
 * through the callback. The JSON payload is parsed into a feature object, and each non-null field
 * is turned into a device command on model.device, in this order: audio sync, rear speaker level,
 * pure voice, then smart mode. Audio sync also updates model.uiState before its command goes out.
 * Any throw stops the remaining steps and reports "-1" with the message; otherwise "0" is reported
 * once every present field is handled.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSync
import com.quavorio.command.one.bean.RearSpeakerVolume
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.connect.syncCmd
import com.quavorio.log.Logger
import com.quavorio.webview.JsSoundbarFeature
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class SetSoundbarFeatureTask(
    private val data: JsonObject?,
    private val callback: (String, String?, JSONObject?) -> Unit,
    private val model: OneHybridViewModel,
) {
    /** 解析网页下发的音箱设置并逐项下发到设备，结果通过 callback 回传 */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A null data makes the !! throw, so a missing payload ends in the catch and reports
            // "-1".
            val args = data?.let {
                GsonUtil.parseJsonToBean<JsSoundbarFeature.SetSoundbarFeature>(
                    it.toString(),
                    JsSoundbarFeature.SetSoundbarFeature::class.java,
                )
            }!!

            args.audioSync?.let { audioSyncMs ->
                val ms = audioSyncMs.toInt()
                // When the cached audioSync is null, no copy is made and null is stored back, but
                // the command below is still sent.
                val newAudioSync = model.uiState.jsSoundbarFeature.audioSync?.copy(ms, true)
                model.uiState = model.uiState.copy(jsSoundbarFeature = model.uiState.jsSoundbarFeature.copy(audioSync = newAudioSync))

                val dev = model.device
                val cmdType = EnumCommandMapping.SET_AUDIO_SYNC
                val payload = GsonUtil.parseBeanToJson(AudioSync(ms.toString()))
                // Wi-Fi is preferred. BLE is used only when the command has no Wi-Fi id or the
                // device is offline on Wi-Fi; with neither, nothing is sent.
                dev.syncCmd<Any>(cmdType, null, payload)
            }

            args.rearSpeakerLevel?.let { level ->
                val dev = model.device
                val cmdType = EnumCommandMapping.SET_REAR_SPEAKER_VOLUME
                val payload = GsonUtil.parseBeanToJson(RearSpeakerVolume(level.toString()))
                // Same transport choice as audio sync.
                dev.syncCmd<Any>(cmdType, null, payload)
            }

            args.pureVoiceStatus?.let { enable ->
                val dev = model.device
                val value = if (enable) "1" else "0"
                dev.setProSetting(value)
            }

            args.smartMode?.let { smartMode ->
                Logger.d("OneHybridViewModel", "SMART_MODE handleSet() >>> [${model.device.uuid}] smartMode:$smartMode")
                // A null autoSwitch counts as off; for example autoSwitch=true with activeIndex=2
                // gives status "on", autoModeSwitch 1 and manualMode 2.
                val value = if (smartMode.autoSwitch == true) "on" else "off"
                val activeIndex = if (smartMode.autoSwitch == true) 1 else 0
                // The requested index goes in as the manual mode. The auto mode switch only mirrors
                // the switch state.
                val index = smartMode.activeIndex
                val smartModeRequest = SetSmartModeRequest(
                    status = value,
                    autoModeSwitch = activeIndex,
                    manualMode = index
                )
                Logger.i("OneHybridViewModel", "SMART_MODE handleSet() >>> [${model.device.uuid}] setSmartModeRequest:$smartModeRequest")
                model.device.setSmartMode(smartModeRequest, null)
            }

            callback("0", null, null)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Commands already sent before the failure stay applied, and the uiState change from
            // audio sync is kept.
            callback("-1", e.message, null)
        }
    }
}
