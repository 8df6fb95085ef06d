package com.quavorio.connect

import android.text.TextUtils
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.GroupDeviceOTAStatusRsp
import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine

const val TAG = "OneExtsTag"

/**
 * Timeout in milliseconds, which is 15 s.
 */
const val DEFAULT_WIFI_TIMEOUT = 15000L

//获取个人聆听模式设置的开关状态。
suspend fun OneDevice.syncGetPersonalListeningMode(
    logTag: String,
    port: String?
): Boolean? = Tools.repeatWithTimeout(
    0,
    timeoutMills = 15000,
) {
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation, null) {
            override fun onPersonalListeningMode(isOn: Boolean) {
                // Unregistered before resuming, so a repeated callback cannot reach a continuation
                // that has already finished.
                unregisterDeviceListener(this)
                Tools.safeResume(continuation, isOn)
            }
        }
        getPersonalListeningMode(port)
    }
}

suspend fun OneDevice.syncGetLightColorPicker(logTag: String = "syncGetLightColorPicker") = Tools.repeatWithTimeout(
    0,
    timeoutMills = DEFAULT_WIFI_TIMEOUT,
) {
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<ColorPicker>(logTag, this, continuation, null) {
            override fun onColorPicker(colorPicker: ColorPicker) {
                unregisterDeviceListener(this)
                Tools.safeResume(continuation, colorPicker)
            }
        }
        getColorPicker()
    }
}

suspend fun OneDevice.syncControlSoundscapeV2WithTimeout(
    logTag: String,
    req: ControlSoundscapeV2
): Boolean = Tools.repeatWithTimeout(
    0,
    timeoutMills = DEFAULT_WIFI_TIMEOUT,
) {
    syncControlSoundscapeV2(logTag, req)
} ?: false

private suspend fun OneDevice.syncControlSoundscapeV2(
    logTag: String,
    req: ControlSoundscapeV2
): Boolean = suspendCancellableCoroutine { continuation ->
    object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation, null) {
        override fun onControlSoundscapeV2(success: Boolean) {
            unregisterDeviceListener(this)
            Tools.safeResume(continuation, success)
        }
    }
    controlSoundscapeV2(req)
}

suspend fun OneDevice.syncGetGroupDevicesOtaStatusWithTimeout(
    logTag: String
): GroupDeviceOTAStatusRsp? = Tools.repeatWithTimeout(
    0,
    timeoutMills = DEFAULT_WIFI_TIMEOUT,
) {
    syncGetGroupDevicesOtaStatus(logTag)
}

private suspend fun OneDevice.syncGetGroupDevicesOtaStatus(
    logTag: String
): GroupDeviceOTAStatusRsp = suspendCancellableCoroutine { continuation ->
    object : OneContinuationDeviceListener<GroupDeviceOTAStatusRsp>(
        logTag,
        this,
        continuation,
        null
    ) {
        override fun onGroupDeviceOTAStatus(rsp: GroupDeviceOTAStatusRsp) {
            unregisterDeviceListener(this)
            Tools.safeResume(continuation, rsp)
        }
    }
    getGroupDevicesOtaStatus()
}

/**
 * Sends [reqCmd] over Wi-Fi when the device is online there, otherwise over GATT,
 * and waits for the matching response.
 */
suspend inline fun <reified Resp> OneDevice.syncCmd(
    reqCmd: EnumCommandMapping,
    params: Map<String, Any>? = null,
    paramsJsonString: String? = null,
    port: String? = null,
): Resp? {
    val cmd1 = reqCmd.bleCmd
    val cmd =  reqCmd.wifiCmd
    // Wi-Fi is preferred. An empty wifiCmd or an offline Wi-Fi link falls through to GATT, and if
    // neither transport is usable the call returns null.
    if (!TextUtils.isEmpty(cmd) && isWiFiOnline) {
        val deferred = CompletableDeferred<Resp?>()
        val device = this
        val listener = object : IGattListener {
            override fun onWiFiResponse(wifiCmd: String?, payload: String?) {
                // Responses to other commands are ignored. Only the first matching response
                // completes the deferred, and later ones have no effect.
                if (wifiCmd != reqCmd.wifiCmd) return
                Logger.d(TAG, "syncCmd wifi response from $device: $payload")
                deferred.complete(GsonUtil.parseJsonToBean(payload, Resp::class.java))
            }
        }
        // Registered before the request goes out, so a response that arrives at once is not
        // missed.
        registerDeviceListener(listener)
        // params, when given, are serialized and take priority over paramsJsonString. With both
        // null the request carries no payload.
        wifiSession?.request(port, cmd, params?.let { GsonUtil.parseBeanToJson(params) } ?: paramsJsonString)
        return Tools.repeatWithTimeout(0, timeoutMills = DEFAULT_WIFI_TIMEOUT) {
            deferred.await()
        }.also {
            // Runs once the wait gives back a value or null, so the listener is removed on timeout
            // too.
            unregisterDeviceListener(listener)
        }
    } else if (cmd1 != -1 && isGattConnected) {
        val oneGattCmd = object : OneGattCommand() {
            override val commandID: Int = reqCmd.bleCmd
            override val payloadJson: String? = params?.let { GsonUtil.parseBeanToJson(it) } ?: paramsJsonString
        }
        val deferred = CompletableDeferred<Resp?>()
        val device = this
        val listener = object : IGattListener {
            override fun onGattResponse(bleCmd: Int, payload: String?) {
                if (bleCmd != reqCmd.bleCmd) return
                Logger.d(TAG, "syncCmd gatt response from $device: $payload")
                deferred.complete(GsonUtil.parseJsonToBean(payload, Resp::class.java))
            }
        }
        registerDeviceListener(listener)
        gattSession?.sendCommand(oneGattCmd)
        // GATT waits use the same 15 s limit as Wi-Fi.
        return Tools.repeatWithTimeout(0, timeoutMills = DEFAULT_WIFI_TIMEOUT) {
            deferred.await()
        }.also {
            unregisterDeviceListener(listener)
        }
    }
    Logger.e(TAG, "device not on wife and no gatt " + this)
    return null
}
