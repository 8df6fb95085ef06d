/*
 * Suspends the caller until the given deferred yields a bass boost light payload.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import kotlinx.coroutines.CompletableDeferred

private suspend fun awaitBassBoostLightInfo(completer: CompletableDeferred<V5BassBoostLight>) =
    completer.await()
