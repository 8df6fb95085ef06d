package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5SongName

import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until completer is completed; rethrows its failure or cancellation.
 */
internal suspend fun awaitSongName(completer: CompletableDeferred<V5SongName>) = completer.await()
