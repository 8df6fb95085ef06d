/*
 * Suspends until the shared deferred completes, then returns its payload as a looper recording
 * operation; any other payload type fails the cast.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitRetOpOperation(completer: CompletableDeferred<IV5Payload>): V5LooperRecordingOperation {

    return completer.await() as V5LooperRecordingOperation
}
