package com.quavorio.connect

import com.quavorio.command.one.bean.DJPadResponse
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.repeatWithTimeout
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the device reports its auto power-off timer through the listener callback. The
 * request is sent on the given port.
 */
private suspend fun OneDevice.syncGetAutoPowerOffTimer(logTag : String, port: String) = suspendCancellableCoroutine<Int> { continuation ->
    object : OneContinuationDeviceListener<Int>(logTag, this, continuation) {
        override fun onAutoPowerOffTimer(secs: Int) {
            // Drop the listener before resuming, so a later callback can't reach a continuation
            // that has already resumed.
            unregisterDeviceListener(this)
            continuation.safeResume(secs)
        }
    }
    // Send the request only after the listener exists, so a fast reply is not missed.
    getAutoPowerOffTimer(port)
}

/**
 * Returns null when repeatWithTimeout yields no config, so callers must handle null.
 */
suspend fun OneDevice.syncGetBluetoothConfigWithTimeout(logTag: String): EnumBluetoothConfig? {
    return repeatWithTimeout(0, 15000L) { syncGetBluetoothConfig(logTag) }
}

private suspend fun OneDevice.syncGetBluetoothConfig(logTag : String) = suspendCancellableCoroutine<EnumBluetoothConfig> { continuation ->
    object : OneContinuationDeviceListener<EnumBluetoothConfig>(logTag, this, continuation) {
        override fun onBluetoothConfig(config: EnumBluetoothConfig) {
            unregisterDeviceListener(this)
            continuation.safeResume(config)
        }
    }
    getBluetoothConfig()
}

suspend fun OneDevice.syncGetFeedbackToneConfigWithTimeout(logTag : String, port: String) = repeatWithTimeout(0, 15000L) {
    syncGetFeedbackToneConfig(logTag, port)
}

private suspend fun OneDevice.syncGetFeedbackToneConfig(logTag : String, port: String) = suspendCancellableCoroutine<EnumFeedbackToneConfig> { continuation ->
    object : OneContinuationDeviceListener<EnumFeedbackToneConfig>(logTag, this, continuation) {
        override fun onFeedbackToneConfig(config: EnumFeedbackToneConfig) {
            unregisterDeviceListener(this)
            continuation.safeResume(config)
        }
    }
    getFeedbackToneConfig(port)
}

/**
 * Uses the same listener-then-request order as the private helpers, inlined inside
 * repeatWithTimeout.
 */
suspend fun OneDevice.syncGetGeneralConfig(type: GeneralConfigType, logTag : String = "syncGetGeneralConfig") = repeatWithTimeout(0, 15000L) {
    suspendCancellableCoroutine<ValueResponse> { continuation ->
        object : OneContinuationDeviceListener<ValueResponse>(logTag, this, continuation) {
            override fun onGeneralConfig(response: ValueResponse) {
                unregisterDeviceListener(this)
                continuation.safeResume(response)
            }
        }
        getGeneralConfig(type)
    }
}

suspend fun OneDevice.syncSetGeneralConfig(config: GeneralConfig, logTag : String = "syncSetGeneralConfig") = repeatWithTimeout(0, 15000L) {
    // Nullable so that a missing result can fall through to the false default below.
    suspendCancellableCoroutine<Boolean?> { continuation ->
        object : OneContinuationDeviceListener<Boolean?>(logTag, this, continuation) {
            override fun onSetGeneralConfig(success: Boolean) {
                unregisterDeviceListener(this)
                continuation.safeResume(success)
            }
        }
        setGeneralConfig(config)
    }
} ?: false

suspend fun OneDevice.syncGetDJPad(logTag : String = "syncGetDJPad") = repeatWithTimeout(0, 15000L) {
    suspendCancellableCoroutine<DJPadResponse> { continuation ->
        object : OneContinuationDeviceListener<DJPadResponse>(logTag, this, continuation) {
            override fun onDJPad(response: DJPadResponse) {
                unregisterDeviceListener(this)
                continuation.safeResume(response)
            }
        }
        getDJPad()
    }
}
