package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until the portable mic connection status has been delivered to [completer].
 */
private suspend fun awaitPortableMicConnectionStatus(
    completer: CompletableDeferred<V5PortableMicConnectionStatus>,
): V5PortableMicConnectionStatus = completer.await()
