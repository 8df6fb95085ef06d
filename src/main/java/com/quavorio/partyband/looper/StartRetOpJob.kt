/*
 * Registers a listener on the view model's device and suspends until the device reports a looper
 * recording operation, returning its op. A missing device, a timeout or any other failure gives
 * null.
 */
package com.quavorio.partyband.looper

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun LooperViewModel.startRetOpJob(): V5LooperRecordingOperation.Operation? {
    val device = this.device ?: return null
    // Throws if totalDurationMs holds no value.
    val total = totalDurationMs.value!!
    val completer = CompletableDeferred<IV5Payload>()
    val baseDevice = device as V5BaseDevice<*>
    val listener = RetOpGattListener(baseDevice, completer)
    // For example, a total of 8000 ms gives a wait of up to 13000 ms.
    return runCatching {
        baseDevice.registerDeviceListener(listener)
        // Wait at most the whole loop duration plus 5 s
        val op =
            withTimeout(total + 5000L) { awaitRetOpOperation(completer) }
        op
    }.onFailure {
        // After a success the listener has already removed itself in onDevFeat, so it is removed
        // here only on failure.
        baseDevice.unregisterDeviceListener(listener)
        // A timeout is itself a CancellationException, so it is excluded here and yields null,
        // while cancellation of the caller propagates.
        if (it is CancellationException && it !is TimeoutCancellationException) throw it
    }.getOrNull()?.op
}
