package com.quavorio.connect

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5GattSession
import com.quavorio.v5protocol.bean.V5Status
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

// A V5 speaker's device-info features, read and written over BR/EDR or over GATT.

/**
 * Writes the features and waits for the device's status; null without a session on that link or
 * when the exchange fails.
 */
suspend fun DeviceConnection.setDevInfoFeat(
    writes: Array<out IV5Write>,
    isBrEdr: Boolean = isBrEdrConnected(),
): V5Status? = runCatching {
    if (isBrEdr) brEdrSession?.setDevInfoFeat(*writes)
    else (gattSession as? V5GattSession<*, *, *>)?.setDevInfoFeat(*writes)
}.onFailure { if (it is CancellationException) currentCoroutineContext().ensureActive() }.getOrNull()

/** Writes the features without waiting for the device's answer. */
fun DeviceConnection.asyncSetDevInfoFeat(writes: Array<out IV5Write>, isBrEdr: Boolean) {
    if (isBrEdr) brEdrSession?.asyncSetDevInfoFeat(*writes)
    else (gattSession as? V5GattSession<*, *, *>)?.asyncSetDevInfoFeat(*writes)
}

/** Asks the device for the features; they arrive as device-info reports. */
fun DeviceConnection.asyncGetDevInfoFeat(ids: Array<V5DevInfoFeatID>, isBrEdr: Boolean) {
    if (isBrEdr) brEdrSession?.asyncGetDevInfoFeat(*ids)
    else (gattSession as? V5GattSession<*, *, *>)?.asyncGetDevInfoFeat(*ids)
}

/**
 * Waits for the next device-info report holding a feature of type T; null after timeoutMs.
 */
suspend inline fun <reified T : Any> BaseDevice<*, *, *, *, *, *>.awaitDevInfo(timeoutMs: Long = 15_000L): T? =
    awaitDevInfo(T::class, timeoutMs)

suspend fun <T : Any> BaseDevice<*, *, *, *, *, *>.awaitDevInfo(type: KClass<T>, timeoutMs: Long = 15_000L): T? =
    withTimeoutOrNull(timeoutMs) {
        suspendCancellableCoroutine { cont ->
            val listener = object : V5DeviceListener {
                override fun onDevInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                    val feature = devInfoMap.values.firstOrNull { type.isInstance(it) } ?: return
                    unregisterDeviceListener(this)
                    if (cont.isActive) cont.resume(type.java.cast(feature))
                }
            }
            cont.invokeOnCancellation { unregisterDeviceListener(listener) }
            registerDeviceListener(listener)
        }
    }
