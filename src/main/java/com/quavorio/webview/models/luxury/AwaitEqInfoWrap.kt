package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until the EQ info has been delivered to [completer].
 */
private suspend fun awaitEqInfoWrap(
    completer: CompletableDeferred<V5EqInfoWrap>,
): V5EqInfoWrap = completer.await()
