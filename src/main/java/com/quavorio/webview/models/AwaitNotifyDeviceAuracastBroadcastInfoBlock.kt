/*
 * Runs a suspend trigger for a caller already waiting on a continuation for a broadcast info
 * result. If the trigger throws, the device listener is removed, the failure is logged, and the
 * waiter gets the error.
 */
package com.quavorio.webview.models

import com.quavorio.command.partybox.gatt.auracastassistant.EnumOperationResult
import com.quavorio.log.Logger
import com.quavorio.discover.listener.DeviceListener
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Runs [trigger]; on failure the listener is unregistered and the waiting continuation
 * is resumed with the error.
 */
internal suspend inline fun awaitNotifyDeviceAuracastBroadcastInfoBlock(
    crossinline trigger: suspend () -> Unit,
    model: OneAuracastAssistantHybridViewModel,
    listener: Ref.ObjectRef<DeviceListener>,
    continuation: CancellableContinuation<EnumOperationResult>,
    tag: String
) {
    try {
        trigger()
    } catch (error: Throwable) {
        model.device().unregisterDeviceListener(listener.element)
        Logger.error("OneAuracastAssistantHybridViewModel", UnregisterListenerErrorMessage(tag, listener, error))
        // A continuation can be resumed only once, so this skips waiters already resumed or
        // cancelled.
        if (continuation.isActive) {
            continuation.resumeWithException(error)
        }
    }
}
