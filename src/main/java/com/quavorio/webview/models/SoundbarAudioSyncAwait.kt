/*
 * Lets a caller suspend until another holder of the shared CompletableDeferred completes it.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.AudioSyncResp

import kotlinx.coroutines.CompletableDeferred

class SoundbarAudioSyncAwait(
    // 由外层传入的待完成结果
    private val completer: CompletableDeferred<AudioSyncResp>
) {
    // 挂起直到 completer 被完成
    suspend fun await(): AudioSyncResp{
        // This has no timeout of its own and waits until completion or until the caller is
        // cancelled.
        return completer.await()
    }
}
