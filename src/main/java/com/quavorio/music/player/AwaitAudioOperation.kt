package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import kotlinx.coroutines.Deferred

/**
 * Extension function to await V5AudioOperation from CompletableDeferred
 */
suspend fun Deferred<V5AudioOperation>.awaitAudioOperation(): V5AudioOperation = await()
