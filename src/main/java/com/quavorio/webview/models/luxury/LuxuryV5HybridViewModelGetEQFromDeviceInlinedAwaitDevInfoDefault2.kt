/*
 * Suspends until the deferred completes and returns its EQ value; an exceptional completion makes
 * this throw.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import kotlinx.coroutines.CompletableDeferred

val awaitEqFromDevice: suspend (completer: CompletableDeferred<V5EqInfoPortableWrap?>) -> V5EqInfoPortableWrap? =
    { completer ->
        completer.await()
    }
