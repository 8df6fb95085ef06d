/*
 * Suspends until the deferred completes, for example through BedsideLampDevInfoListener, and
 * returns the lighting temperature.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import kotlinx.coroutines.CompletableDeferred

val awaitBedsideLampInfo: suspend (completer: CompletableDeferred<V5LightingTemperature?>) -> V5LightingTemperature? =
    { completer ->
        completer.await()
    }
