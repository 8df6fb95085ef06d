/*
 * Suspends the caller until the shared deferred is completed with a lighting effect list, then
 * returns that list.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import kotlinx.coroutines.CompletableDeferred

class LightingEffectInfoAwaiter(private val completer: CompletableDeferred<V5LightingEffectInfoList>) {
    suspend fun await(): V5LightingEffectInfoList {
        return completer.await()
    }
}
