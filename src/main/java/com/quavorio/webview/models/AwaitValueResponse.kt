/*
 * Suspends until a CompletableDeferred yields a ValueResponse, through either a plain function or
 * a callable wrapper.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.ValueResponse
import kotlinx.coroutines.CompletableDeferred

/** Suspends until [completer] yields the [ValueResponse]. */
internal suspend fun awaitValueResponse(completer: CompletableDeferred<ValueResponse>): ValueResponse =
    completer.await()

class AwaitValueResponse(private val completer: CompletableDeferred<ValueResponse?>) {
    // Rethrows the failure if the deferred completes exceptionally, and can return null.
    suspend operator fun invoke(): ValueResponse? {
        return completer.await()
    }
}
