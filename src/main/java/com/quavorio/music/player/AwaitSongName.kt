package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import kotlinx.coroutines.Deferred

/**
 * Extension function to await V5SongName from CompletableDeferred
 */
suspend fun Deferred<V5SongName>.awaitSongName(): V5SongName = await()
