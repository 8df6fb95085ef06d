/*
 * Waits for a deferred V5SongName and returns it, rethrowing any exception it completed with.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CompletableDeferred

/**
 * Extension function to await V5SongName from CompletableDeferred
 */
suspend fun Deferred<V5SongName>.awaitSongName(): V5SongName = await()

/**
 * Same wait on a CompletableDeferred argument.
 */
internal suspend fun awaitSongName(completer: CompletableDeferred<V5SongName>) = completer.await()
