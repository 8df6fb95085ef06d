/*
 * Suspends the caller until whoever holds the deferred completes it, then returns that
 * V5PortableMicConnectionStatus unchanged.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitMicConnectionInfo(completer: CompletableDeferred<V5PortableMicConnectionStatus>): V5PortableMicConnectionStatus {
    return completer.await()
}
