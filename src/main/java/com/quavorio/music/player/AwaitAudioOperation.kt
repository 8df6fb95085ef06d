/*
 * Waits for a deferred V5AudioOperation and returns it once completed; an exceptional completion
 * surfaces as a thrown exception.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CompletableDeferred

/**
 * Extension function to await V5AudioOperation from CompletableDeferred
 */
suspend fun Deferred<V5AudioOperation>.awaitAudioOperation(): V5AudioOperation = await()

/**
 * Identical wait, taking a CompletableDeferred as an argument.
 */
internal suspend fun awaitAudioOperation(completer: CompletableDeferred<V5AudioOperation>) = completer.await()
