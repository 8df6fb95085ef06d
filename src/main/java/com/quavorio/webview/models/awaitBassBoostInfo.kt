/*
 * Suspends the caller until the given deferred completes, then returns its V5BassBoost value.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitBassBoostInfo(completer: CompletableDeferred<V5BassBoost>): V5BassBoost {
    return completer.await()
}
