/*
 * Suspends the caller until the shared deferred is completed with the portable microphone
 * connection status, then returns it.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import kotlinx.coroutines.CompletableDeferred

class PortableMicConnectionAwaiter(private val completer: CompletableDeferred<V5PortableMicConnectionStatus>) {
    suspend fun await(): V5PortableMicConnectionStatus {
        return completer.await()
    }
}
