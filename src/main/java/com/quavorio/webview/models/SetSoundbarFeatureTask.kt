package com.quavorio.webview.models

import android.text.TextUtils
import com.google.gson.JsonObject
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSync
import com.quavorio.command.one.bean.RearSpeakerVolume
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.webview.JsSoundbarFeature
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.coroutineContext

internal class SetSoundbarFeatureTask(
    private val data: JsonObject?,
    private val callback: (String, String?, JSONObject?) -> Unit,
    private val model: OneHybridViewModel,
) {
    /** 解析网页下发的音箱设置并逐项下发到设备，结果通过 callback 回传 */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any throw, including a null or unparsable payload, is reported as "-1" with its message.
        try {
            // A null data object ends in a NullPointerException from the !! below, so the callback
            // gets "-1".
            val args = data?.let {
                GsonUtil.parseJsonToBean<JsSoundbarFeature.SetSoundbarFeature>(
                    it.toString(),
                    JsSoundbarFeature.SetSoundbarFeature::class.java,
                )
            }!!

            // Fields are applied in this order. A throw in one skips the fields after it.
            args.audioSync?.let { audioSyncMs ->
                val ms = audioSyncMs.toInt()
                // The UI state is updated before the device answers. If there was no earlier
                // audioSync value, it stays null.
                val newAudioSync = model.uiState.jsSoundbarFeature.audioSync?.copy(ms, true)
                model.uiState = model.uiState.copy(jsSoundbarFeature = model.uiState.jsSoundbarFeature.copy(audioSync = newAudioSync))

                val dev = model.device
                val cmdType = EnumCommandMapping.SET_AUDIO_SYNC
                val payload = GsonUtil.parseBeanToJson(AudioSync(ms.toString()))
                // Wi-Fi is preferred. BLE is used only when the command has no Wi-Fi id or the
                // device is offline on Wi-Fi.
                if (TextUtils.isEmpty(cmdType.wifiCmd) || !dev.isWiFiOnline()) {
                    if (cmdType.bleCmd != -1 && dev.isGattConnected()) {
                        val cmd =
                            OneCommand.buildBleSetCommand(cmdType, null as Version?, payload)
                        val completer = CompletableDeferred<Any?>()
                        val gattListener = object : IGattListener {
                            override fun onGattConnectionStateChanged(errorCode: Int) { }
                            override fun onStatusCommand(
                                targetBusinessDevice: OneBusiness,
                                cmd: OneCommand,
                                bt: BaseBean?,
                            ) {
                                // Only an echo of this BLE command with source "APP" and a value
                                // bean counts as the reply.
                                if ((
                                        (cmd.cmd.equals(cmdType.bleCmd)) &&
                                            ((cmd.source.equals("APP"))
                                            )
                                        ) && (bt is BaseValueBean)
                                ) {
                                    completer.complete(bt.value)
                                    dev.unregisterDeviceListener(this)
                                }
                            }
                        }
                        // The listener is registered before the request is sent, so a fast reply
                        // is not missed.
                        dev.registerDeviceListener(gattListener)
                        // The GATT request is collected in a child coroutine, so the wait below
                        // can run at the same time.
                        CoroutineScope(coroutineContext).launch { dev.gattSession?.request(null, cmd)?.collect() }
                        // Waits for the completer, with 15000 ms passed as the timeout.
                        Tools.repeatWithTimeout(0, 15000, AwaitCompleter(completer)::invoke)
                        // The listener removes itself only on a matching reply, so this covers the
                        // case where none arrives.
                        dev.unregisterDeviceListener(gattListener)
                    } else {
                        // No command is sent here, yet the callback at the end still reports "0".
                        Logger.e("OneExtsTag", "device not on wife and no gatt $dev")
                    }
                } else {
                    val completer = CompletableDeferred<Any?>()
                    val wifiListener = object : OneWiFiListener {
                        override fun onPonged(device: OneWiFiDevice) { }
                        override fun onWebSocketMessage(
                            device: OneWiFiDevice,
                            entity: WebSocketEntity,
                            msg: String?,
                        ) {
                            // The bean type comes from the command mapping, so the value tag
                            // parses into that command's status bean.
                            val beanType = GetBeanTypeByCmdEnum.getBeanTypeByCmd(cmdType)
                            val bean = entity.status?.let {
                                GsonUtil.parseJsonToBean(
                                    it.extractTagValueJsonString("value"),
                                    beanType,
                                )
                            }
                            // Only device-sourced NOTIFY messages for this Wi-Fi command id
                            // complete the wait.
                            if (entity.messageType == DeviceMessageType.NOTIFY &&
                                entity.source == DeviceCmdSource.DEV &&
                                entity.status?.commandId.equals(cmdType.wifiCmd) &&
                                bean is BaseBean
                            ) {
                                // Repeated notifications after the first match leave the result
                                // and the listener untouched.
                                if (!completer.isCompleted) {
                                    completer.complete(bean.response)
                                    dev.unregisterDeviceListener(this)
                                }
                            }
                        }
                    }
                    dev.registerDeviceListener(wifiListener)
                    // The reply arrives through the listener, not as a return value.
                    dev.wifiSession?.request(null, cmdType.wifiCmd, payload)
                    Tools.repeatWithTimeout(0, 15000, AwaitCompleter(completer)::invoke)
                    dev.unregisterDeviceListener(wifiListener)
                }
            }

            args.rearSpeakerLevel?.let { level ->
                val dev = model.device
                val cmdType = EnumCommandMapping.SET_REAR_SPEAKER_VOLUME
                val payload = GsonUtil.parseBeanToJson(RearSpeakerVolume(level.toString()))
                // Same transport choice as audio sync, with the condition written the other way
                // round.
                if (!TextUtils.isEmpty(cmdType.wifiCmd) && dev.isWiFiOnline()) {
                    val completer = CompletableDeferred<Any?>()
                    val wifiListener = object : OneWiFiListener {
                        override fun onPonged(device: OneWiFiDevice) { }
                        override fun onWebSocketMessage(
                            device: OneWiFiDevice,
                            entity: WebSocketEntity,
                            msg: String?,
                        ) {
                            val beanType = GetBeanTypeByCmdEnum.getBeanTypeByCmd(cmdType)
                            val bean = entity.status?.let {
                                GsonUtil.parseJsonToBean(
                                    it.extractTagValueJsonString("value"),
                                    beanType,
                                )
                            }
                            if (entity.messageType == DeviceMessageType.NOTIFY &&
                                entity.source == DeviceCmdSource.DEV &&
                                entity.status?.commandId.equals(cmdType.wifiCmd) &&
                                bean is BaseBean
                            ) {
                                if (!completer.isCompleted) {
                                    completer.complete(bean.response)
                                    dev.unregisterDeviceListener(this)
                                }
                            }
                        }
                    }
                    dev.registerDeviceListener(wifiListener)
                    dev.wifiSession?.request(null, cmdType.wifiCmd, payload)
                    Tools.repeatWithTimeout(0, 15000, AwaitCompleter(completer)::invoke)
                    dev.unregisterDeviceListener(wifiListener)
                } else if (cmdType.bleCmd != -1 && dev.isGattConnected()) {
                    val cmd =
                        OneCommand.buildBleSetCommand(cmdType, null as Version?, payload)
                    val completer = CompletableDeferred<Any?>()
                    val gattListener = object : IGattListener {
                        override fun onGattConnectionStateChanged(errorCode: Int) { }
                        override fun onStatusCommand(
                            targetBusinessDevice: OneBusiness,
                            cmdOne: OneCommand,
                            bt: BaseBean?,
                        ) {
                            // The match rule is the same as the audio sync BLE path: command id,
                            // source "APP" and a value bean.
                            if ((
                                    (cmdOne.cmd.equals(cmdType.bleCmd)) &&
                                        (cmdOne.source.equals("APP"))
                                    ) && bt is BaseValueBean
                            ) {
                                completer.complete(bt.value)
                                dev.unregisterDeviceListener(this)
                            }
                        }
                    }
                    dev.registerDeviceListener(gattListener)
                    CoroutineScope(coroutineContext).launch { dev.gattSession?.request(null, cmd)?.collect() }
                    Tools.repeatWithTimeout(0, 15000, AwaitCompleter(completer)::invoke)
                    dev.unregisterDeviceListener(gattListener)
                } else {
                    Logger.e("OneExtsTag", "device not on wife and no gatt $dev")
                }
            }

            args.pureVoiceStatus?.let { enable ->
                val dev = model.device
                // The device takes "1" for enabled and "0" for disabled.
                val value = if (enable) "1" else "0"
                dev.setProSetting(value)
            }

            args.smartMode?.let { smartMode ->
                Logger.d("OneHybridViewModel", "SMART_MODE handleSet() >>> [${model.device.uuid}] smartMode:$smartMode")
                // A null autoSwitch counts as off, which gives "off" and activeIndex 0.
                val value = if (smartMode.autoSwitch == true) "on" else "off"
                val activeIndex = if (smartMode.autoSwitch == true) 1 else 0
                // The requested index goes in as localIndex. activeIndex only mirrors the switch
                // state.
                val index = smartMode.activeIndex
                val smartModeRequest = SetSmartModeRequest(
                    value = value,
                    activeIndex = activeIndex,
                    localIndex = index
                )
                Logger.i("OneHybridViewModel", "SMART_MODE handleSet() >>> [${model.device.uuid}] setSmartModeRequest:$smartModeRequest")
                model.device.setSmartMode(smartModeRequest)
            }

            // "0" means every field present was handled without throwing, not that the device
            // confirmed each one.
            callback("0", null, null)
        } catch (e: Throwable) {
            e.printStackTrace()
            callback("-1", e.message, null)
        }
    }
}
