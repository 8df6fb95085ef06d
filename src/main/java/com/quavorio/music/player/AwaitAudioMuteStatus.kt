package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import kotlinx.coroutines.Deferred

/**
 * Extension function to await V5AudioMuteStatus from CompletableDeferred
 */
suspend fun Deferred<V5AudioMuteStatus>.awaitAudioMuteStatus(): V5AudioMuteStatus = await()
