/*
 * Suspends until a deferred V5AudioVolume completes, returning its value or throwing its failure.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CompletableDeferred

/**
 * Extension function to await V5AudioVolume from CompletableDeferred
 */
suspend fun Deferred<V5AudioVolume>.awaitAudioVolume(): V5AudioVolume = await()

/**
 * Same wait, taking the CompletableDeferred as an argument.
 */
internal suspend fun awaitAudioVolume(completer: CompletableDeferred<V5AudioVolume>) = completer.await()
