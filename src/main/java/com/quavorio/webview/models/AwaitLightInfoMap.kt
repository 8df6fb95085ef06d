package com.quavorio.webview.models

import kotlinx.coroutines.CompletableDeferred

/** Suspends until [completer] yields the light-info map. */
internal suspend fun awaitLightInfoMap(completer: CompletableDeferred<Map<String, Int>>): Map<String, Int> =
    completer.await()
