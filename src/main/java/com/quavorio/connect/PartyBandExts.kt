/*
 * Enables authenticate mode, then suspends until a notification carries a button-pressed payload
 * or the timeout expires. A one-shot listener completes a deferred that this function awaits. On
 * success the listener removes itself; on failure this function removes it.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.isFail
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateButtonIsPressed
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateMode
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Puts the device into authenticate mode and waits until the device reports
 * that its authenticate button was pressed, or until [timeoutMills] elapses.
 */
suspend fun V5Device.auth(timeoutMills: Long = 30000): Boolean {
    val result = setDevInfoFeat(V5AuthenticateMode(V5AuthenticateMode.Mode.Enter))
    // If entering the mode fails, no listener is registered.
    if (result.isFail()) return false
    val compDef = CompletableDeferred<V5AuthenticateButtonIsPressed>()
    val deviceBle = this as V5BaseDevice<V5BTDevice>
    val listener: IV5GattListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            // Notifications without a button-pressed payload leave the deferred pending.
            val payload = devInfoMap.entries.find {
                it.value is V5AuthenticateButtonIsPressed
            }?.value as? V5AuthenticateButtonIsPressed
            if (payload != null) {
                deviceBle.unregisterDeviceListener(this)
                compDef.complete(payload)
            }
        }
    }
    // Registering inside runCatching sends a registration failure through the same cleanup as a
    // timeout.
    val resultBool = runCatching {
        deviceBle.registerDeviceListener(listener)
        withTimeout(timeoutMills) {
            val returnVale = compDef.await()
            returnVale
        }
    }
    // On timeout or error the listener has not removed itself yet
    if (resultBool.isFailure) {
        deviceBle.unregisterDeviceListener(listener)
        val error = resultBool.exceptionOrNull()
        // TimeoutCancellationException is itself a CancellationException. A timeout therefore
        // returns false, while cancellation of the calling coroutine is rethrown.
        if (error is CancellationException && error !is TimeoutCancellationException) throw error
    }
    // On any caught failure getOrNull gives null, so the result is false.
    return resultBool.getOrNull() != null
}
