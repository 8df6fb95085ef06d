/*
 * Invoking suspends until the shared deferred completes, then returns its map or null.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.CompletableDeferred

class AwaitMapResponse(private val completer: CompletableDeferred<Map<String, Int>?>) {
    suspend operator fun invoke(): Map<String, Int>? {
        return completer.await()
    }
}
