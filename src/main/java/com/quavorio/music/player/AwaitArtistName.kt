/*
 * Suspends until a deferred V5ArtistName completes and returns it, or throws the exception it
 * completed with.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CompletableDeferred

/**
 * Extension function to await V5ArtistName from CompletableDeferred
 */
suspend fun Deferred<V5ArtistName>.awaitArtistName(): V5ArtistName = await()

/**
 * Same wait on a CompletableDeferred instead of a Deferred.
 */
internal suspend fun awaitArtistName(completer: CompletableDeferred<V5ArtistName>) = completer.await()
