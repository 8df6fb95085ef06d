/*
 * Suspends until the deferred completes, then returns its value or rethrows its failure.
 */
package com.quavorio.connect

import kotlinx.coroutines.CompletableDeferred

class SyncCmdResultAwaiter2(private val completer: CompletableDeferred<Any?>) {
    suspend operator fun invoke() = completer.await()
}
