/*
 * Lets a caller suspend until the wrapped deferred is completed elsewhere with a song name.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import kotlinx.coroutines.CompletableDeferred

class RequestPlayerInfoAwaitSongName(private val completer: CompletableDeferred<V5SongName>) {
    public suspend fun awaitValue(): V5SongName {
        return completer.await()
    }
}
