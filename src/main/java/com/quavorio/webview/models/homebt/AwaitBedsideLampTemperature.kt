/*
 * Suspends the caller until the given deferred supplies the bedside lamp's lighting temperature
 * payload.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import kotlinx.coroutines.CompletableDeferred

private suspend fun awaitBedsideLampTemperature(completer: CompletableDeferred<V5LightingTemperature>) =
    completer.await()
