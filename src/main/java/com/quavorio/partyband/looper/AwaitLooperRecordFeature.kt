/*
 * Suspends until the deferred completes, for example through AwaitDevInfoListener, then returns
 * its feature.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordTimeLengthFeature
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitLooperRecordFeature(completer: CompletableDeferred<V5LooperRecordTimeLengthFeature>): V5LooperRecordTimeLengthFeature {
    return completer.await()
}
