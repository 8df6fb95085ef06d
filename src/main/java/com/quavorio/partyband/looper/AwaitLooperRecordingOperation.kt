/*
 * Suspends until the deferred holds a recording operation, then returns it.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.awaitLooperRecordingOperation(
    completer: CompletableDeferred<V5LooperRecordingOperation>
): V5LooperRecordingOperation {
    // Rethrows the deferred's failure or cancellation.
    return completer.await()
}
