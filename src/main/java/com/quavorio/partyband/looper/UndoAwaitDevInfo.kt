/*
 * Suspends until the deferred completes, then casts its payload to V5LooperRecordingOperation; any
 * other payload type throws ClassCastException.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CompletableDeferred

suspend fun undoAwaitDevInfo(deferred: CompletableDeferred<IV5Payload>) =
    deferred.await() as V5LooperRecordingOperation
