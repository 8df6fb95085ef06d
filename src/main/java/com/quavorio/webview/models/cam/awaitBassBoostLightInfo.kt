/*
 * Suspends until the given deferred completes, then returns its bass boost light value, possibly
 * null.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitBassBoostLightInfo(completer: CompletableDeferred<V5BassBoostLight?>): V5BassBoostLight? {
    return completer.await()
}
