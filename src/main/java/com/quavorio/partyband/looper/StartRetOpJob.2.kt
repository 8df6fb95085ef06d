/*
 * Asks the looper device for its current recording operation and suspends until the device reports
 * one or 60 seconds pass. A one-shot listener completes a CompletableDeferred with the first
 * V5LooperRecordingOperation payload it sees, then unregisters itself. The call awaits that
 * deferred under the timeout and returns the payload's op.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * 询问设备当前的操作
 */
suspend fun startRetOpJob(model: LooperViewModel): V5LooperRecordingOperation.Operation? {
    // With no device there is nothing to ask, so the result is null.
    val device = model.device ?: return null
    val deferred = CompletableDeferred<IV5Payload>()
    // Completes the deferred with the first looper recording operation the device reports
    val listener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            val payload = devInfoMap.values.find {
                it is V5LooperRecordingOperation
            } ?: return
            // Detaching here means the listener stops receiving reports once a match is found.
            device.unregisterDeviceListener(this)
            deferred.complete(payload)
        }
    }
    return kotlin.runCatching {
        device.registerDeviceListener(listener)
        val await = withTimeout(60_000) {
            deferred.await()
        }
        return@runCatching await
    }.onFailure {
        device.unregisterDeviceListener(listener)
        // On failure the listener is detached and the result becomes null, covering a 60-second
        // timeout as well. Only a cancellation from outside is rethrown, so the caller's coroutine
        // still stops.
        if (it is CancellationException && it !is TimeoutCancellationException) throw it
    }.getOrNull().let {
        it as? V5LooperRecordingOperation
    }?.op
}
