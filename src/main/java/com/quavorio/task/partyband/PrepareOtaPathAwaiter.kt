/*
 * Suspends the caller until another party completes the deferred, as PrepareOtaPathListener does,
 * and returns the V5PrepareOtaPath it carries.
 */
package com.quavorio.task.partyband

import com.quavorio.v5protocol.bean.devinfofeat.V5PrepareOtaPath
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class PrepareOtaPathAwaiter(
    private val completer: CompletableDeferred<V5PrepareOtaPath>,
) {
    suspend operator fun invoke(scope: CoroutineScope): V5PrepareOtaPath {
        return completer.await()
    }
}
