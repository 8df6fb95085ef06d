/*
 * Suspends until the deferred completes, then returns its audio sync response or rethrows its
 * failure.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.AudioSyncResp

suspend fun soundbarAudioSyncAwait6(completer: kotlinx.coroutines.CompletableDeferred<AudioSyncResp>): AudioSyncResp = completer.await()
