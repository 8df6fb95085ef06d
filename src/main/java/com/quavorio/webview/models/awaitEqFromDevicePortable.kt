/*
 * Suspends until the given deferred completes and returns its V5EqInfoPortableWrap, rethrowing any
 * exception it completed with.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitEqFromDevicePortable(completer: CompletableDeferred<V5EqInfoPortableWrap>): V5EqInfoPortableWrap {
    return completer.await()
}
