package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import kotlinx.coroutines.Deferred

/**
 * Extension function to await V5AudioVolume from CompletableDeferred
 */
suspend fun Deferred<V5AudioVolume>.awaitAudioVolume(): V5AudioVolume = await()
