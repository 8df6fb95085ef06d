/*
 * Lets a caller suspend until another holder of the shared CompletableDeferred completes it.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.ValueResponse

import kotlinx.coroutines.CompletableDeferred

class LightInfoValueAwait(
    // 由外层传入的待完成结果
    private val completer: CompletableDeferred<ValueResponse>
) {
    // 挂起直到 completer 被完成
    suspend fun await(): ValueResponse{
        // Rethrows the failure if the deferred completes exceptionally or is cancelled.
        return completer.await()
    }
}
