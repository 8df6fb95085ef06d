/*
 * Suspends until the shared deferred completes, then returns its payload as a looper record/play
 * timestamp; any other payload type fails the cast.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayTimestamp
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitDevTimestamp(completer: CompletableDeferred<IV5Payload>): V5LooperRecordPlayTimestamp {

    return completer.await() as V5LooperRecordPlayTimestamp
}
