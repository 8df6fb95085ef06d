/*
 * Lets a caller suspend until the wrapped deferred is completed elsewhere with an artist name.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import kotlinx.coroutines.CompletableDeferred

class RequestPlayerInfoAwaitArtistName(private val completer: CompletableDeferred<V5ArtistName>) {
    public suspend fun awaitValue(): V5ArtistName {
        return completer.await()
    }
}
