package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation

import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until completer is completed; rethrows its failure or cancellation.
 */
internal suspend fun awaitAudioOperation(completer: CompletableDeferred<V5AudioOperation>) = completer.await()
