/*
 * Wraps a CompletableDeferred so a caller can suspend until another component completes it with
 * the active audio source or null.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import kotlinx.coroutines.CompletableDeferred

class RequestPlayerInfoAwaitActiveAudioSource(private val completer: CompletableDeferred<V5ActiveAudioSource?>) {

    public suspend fun awaitValue(): V5ActiveAudioSource? {
        return completer.await()
    }
}
