/*
 * Suspends until the deferred completes, as when the lamp temperature listener receives a
 * temperature, then returns it.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitBedsideLampTemperature(completer: CompletableDeferred<V5LightingTemperature?>): V5LightingTemperature? {
    return completer.await()
}
