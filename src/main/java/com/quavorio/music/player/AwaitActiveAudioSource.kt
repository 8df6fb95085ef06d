/*
 * Suspends the caller until a deferred V5ActiveAudioSource completes, then returns its value.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CompletableDeferred

/**
 * Extension function to await V5ActiveAudioSource from CompletableDeferred
 */
suspend fun Deferred<V5ActiveAudioSource>.awaitActiveAudioSource(): V5ActiveAudioSource = await()

/**
 * Same wait on a CompletableDeferred; if it completed with an exception, that exception is thrown
 * here.
 */
internal suspend fun awaitActiveAudioSource(completer: CompletableDeferred<V5ActiveAudioSource>) = completer.await()
