/*
 * Suspends the caller until the deferred completes, returning its audio sync response.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.AudioSyncResp
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitAudioSync(completer: CompletableDeferred<AudioSyncResp>) = completer.await()
