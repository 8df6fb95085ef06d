/*
 * Lets a caller suspend until the wrapped deferred is completed elsewhere with the device's audio
 * mute status.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import kotlinx.coroutines.CompletableDeferred

class RequestPlayerInfoAwaitAudioMuteStatus(private val completer: CompletableDeferred<V5AudioMuteStatus>) {
    public suspend fun awaitValue(): V5AudioMuteStatus {
        return completer.await()
    }
}
