package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until the lighting effect list has been delivered to [completer].
 */
private suspend fun awaitLightingEffectInfoList(
    completer: CompletableDeferred<V5LightingEffectInfoList>,
): V5LightingEffectInfoList = completer.await()
