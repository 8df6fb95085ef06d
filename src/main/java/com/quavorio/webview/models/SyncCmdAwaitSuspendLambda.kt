/*
 * Lets callers suspend until another party completes the wrapped deferred.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.CompletableDeferred

internal class SyncCmdAwaitSuspendLambda(private val completer: CompletableDeferred<Any>) {

    // 挂起直到 completer 完成，返回其结果
    suspend operator fun invoke(): Any {
        // If the deferred completed exceptionally, this throws that exception.
        return completer.await()
    }
}
