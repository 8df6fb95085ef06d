/*
 * Suspend task that ignores its scope and only calls the model's handleGattStatusChanged.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.CoroutineScope

private class OnGattStatusHandle(
    private val model: PortableV5HybridViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.handleGattStatusChanged()
    }
}
