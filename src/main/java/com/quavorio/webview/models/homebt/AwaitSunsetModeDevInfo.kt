package com.quavorio.webview.models.homebt

import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until the sunset mode reported to [SunsetModeDevInfoListener] is available.
 */
internal suspend fun awaitDevInfo(
    completer: CompletableDeferred<V5LightingSunsetMode>
): V5LightingSunsetMode = completer.await()
