/*
 * Suspends until the mute-status deferred is completed, then returns its value.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.awaitAudioMuteStatus(
    completer: CompletableDeferred<V5AudioMuteStatus>
): V5AudioMuteStatus {

    // Rethrows if the deferred failed, and throws CancellationException if the caller is
    // cancelled.
    return completer.await()
}
