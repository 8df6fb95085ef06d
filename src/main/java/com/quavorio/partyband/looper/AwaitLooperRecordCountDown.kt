/*
 * Suspends until the deferred holds a record countdown, then returns it.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordCountDown
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.awaitLooperRecordCountDown(
    completer: CompletableDeferred<V5LooperRecordCountDown>
): V5LooperRecordCountDown {
    // Rethrows if the deferred fails or is cancelled.
    return completer.await()
}
