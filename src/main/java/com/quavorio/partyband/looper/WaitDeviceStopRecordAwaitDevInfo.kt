/*
 * Waits for the deferred to complete and casts its result to V5LooperRecordingOperation, throwing
 * ClassCastException for any other payload.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import kotlinx.coroutines.CompletableDeferred

suspend fun waitDeviceStopRecordAwaitDevInfo(deferred: CompletableDeferred<IV5Payload>) =
    deferred.await() as V5LooperRecordingOperation
