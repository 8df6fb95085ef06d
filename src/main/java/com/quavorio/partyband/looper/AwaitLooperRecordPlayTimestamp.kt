/*
 * Suspends until the deferred holds a record play timestamp, then returns it.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayTimestamp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.awaitLooperRecordPlayTimestamp(
    completer: CompletableDeferred<V5LooperRecordPlayTimestamp>
): V5LooperRecordPlayTimestamp {
    // A failed or cancelled deferred makes this rethrow.
    return completer.await()
}
