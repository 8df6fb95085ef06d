/*
 * Suspends until the deferred is completed and returns its V5BassBoostLight, and await rethrows
 * any exception it completed with.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitBassBoostLightInfo(completer: CompletableDeferred<V5BassBoostLight>): V5BassBoostLight {
    return completer.await()
}
