package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import kotlinx.coroutines.Deferred

/**
 * Extension function to await V5ArtistName from CompletableDeferred
 */
suspend fun Deferred<V5ArtistName>.awaitArtistName(): V5ArtistName = await()
