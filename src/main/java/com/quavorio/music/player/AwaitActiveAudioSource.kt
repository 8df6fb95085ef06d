package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import kotlinx.coroutines.Deferred

/**
 * Extension function to await V5ActiveAudioSource from CompletableDeferred
 */
suspend fun Deferred<V5ActiveAudioSource>.awaitActiveAudioSource(): V5ActiveAudioSource = await()
