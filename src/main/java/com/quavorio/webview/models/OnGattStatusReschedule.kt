/*
 * Suspend task that ignores its scope. It first asks the listener to schedule a refresh, then
 * suspends on the model's device state refresh.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.CoroutineScope

private class OnGattStatusReschedule(
    private val listener: PortableV5HybridViewModel.MajorDeviceListener,
    private val model: PortableV5HybridViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.scheduleRefresh()
        model.refreshDeviceState()
    }
}
