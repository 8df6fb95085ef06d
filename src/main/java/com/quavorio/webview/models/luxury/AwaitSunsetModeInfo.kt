package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until [completer] delivers the sunset mode info.
 */
internal suspend fun awaitSunsetModeInfo(
    completer: CompletableDeferred<V5LightingSunsetMode?>,
): V5LightingSunsetMode? = completer.await()
