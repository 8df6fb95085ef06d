/*
 * Suspends until the deferred completes and returns its bass-boost value, which may be null.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import kotlinx.coroutines.CompletableDeferred

val awaitBassBoostInfo: suspend (completer: CompletableDeferred<V5BassBoost?>) -> V5BassBoost? =
    { completer ->
        completer.await()
    }
