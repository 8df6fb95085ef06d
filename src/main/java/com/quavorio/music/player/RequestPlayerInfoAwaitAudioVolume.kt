/*
 * Lets a caller suspend until the wrapped deferred is completed elsewhere with an audio volume or
 * null.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import kotlinx.coroutines.CompletableDeferred

class RequestPlayerInfoAwaitAudioVolume(private val completer: CompletableDeferred<V5AudioVolume?>) {
    public suspend fun awaitValue(): V5AudioVolume? {
        return completer.await()
    }
}
