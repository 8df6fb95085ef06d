/*
 * Suspends until the deferred completes, then returns its rear speaker volume response or rethrows
 * its failure.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.RearSpeakerVolumeResponse

suspend fun soundbarRearSpeakerVolumeAwait8(completer: kotlinx.coroutines.CompletableDeferred<RearSpeakerVolumeResponse>): RearSpeakerVolumeResponse = completer.await()
