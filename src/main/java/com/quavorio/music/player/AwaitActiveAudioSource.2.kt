package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource

import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until completer is completed; rethrows its failure or cancellation.
 */
internal suspend fun awaitActiveAudioSource(completer: CompletableDeferred<V5ActiveAudioSource>) = completer.await()
