/*
 * Suspends until the given deferred completes, then returns its looper recording operation.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation

import kotlinx.coroutines.CompletableDeferred

suspend fun CompletableDeferred<V5LooperRecordingOperation>.awaitDelete(): V5LooperRecordingOperation {
    return await()
}
