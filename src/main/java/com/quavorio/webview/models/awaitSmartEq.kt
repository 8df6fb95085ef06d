/*
 * Suspends until the deferred completes and returns its V5SmartEQ, and cancelling the caller
 * cancels the wait.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5SmartEQ
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitSmartEq(completer: CompletableDeferred<V5SmartEQ>): V5SmartEQ {
    return completer.await()
}
