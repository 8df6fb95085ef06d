/*
 * Suspends until the deferred completes, returning its value or rethrowing its failure.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.CompletableDeferred

class SoundbarCmd0Await(private val completer: CompletableDeferred<*>) {
    suspend fun run(): Any? = completer.await()
}
