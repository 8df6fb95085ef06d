package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume

import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until completer is completed; rethrows its failure or cancellation.
 */
internal suspend fun awaitAudioVolume(completer: CompletableDeferred<V5AudioVolume>) = completer.await()
