/*
 * Suspends until the deferred completes, yielding its rear speaker response or rethrowing its
 * failure.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.RearSpeakerResp
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitRearSpeaker(completer: CompletableDeferred<RearSpeakerResp>) = completer.await()
