/*
 * Suspends until the given deferred completes, then returns its bass boost value, possibly null.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitBassBoostInfo(completer: CompletableDeferred<V5BassBoost?>): V5BassBoost? {
    return completer.await()
}
