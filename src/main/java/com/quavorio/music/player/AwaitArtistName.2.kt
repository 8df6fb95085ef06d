package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName

import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until completer is completed; rethrows its failure or cancellation.
 */
internal suspend fun awaitArtistName(completer: CompletableDeferred<V5ArtistName>) = completer.await()
