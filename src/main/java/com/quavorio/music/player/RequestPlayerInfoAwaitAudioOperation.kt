/*
 * Lets a caller suspend until the wrapped deferred is completed elsewhere with an audio operation
 * value.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import kotlinx.coroutines.CompletableDeferred

class RequestPlayerInfoAwaitAudioOperation(private val completer: CompletableDeferred<V5AudioOperation>) {
    public suspend fun awaitValue(): V5AudioOperation {
        return completer.await()
    }
}
