/*
 * Suspends until the given deferred completes, then returns its portable EQ info value, possibly
 * null.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitEqInfoPortableWrap(completer: CompletableDeferred<V5EqInfoPortableWrap?>): V5EqInfoPortableWrap? {
    return completer.await()
}
