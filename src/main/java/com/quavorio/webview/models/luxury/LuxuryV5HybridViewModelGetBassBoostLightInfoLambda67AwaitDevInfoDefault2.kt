/*
 * Suspends until the deferred completes and returns its bass-boost light value, possibly null.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import kotlinx.coroutines.CompletableDeferred

val awaitBassBoostLightInfo: suspend (completer: CompletableDeferred<V5BassBoostLight?>) -> V5BassBoostLight? =
    { completer ->
        completer.await()
    }
