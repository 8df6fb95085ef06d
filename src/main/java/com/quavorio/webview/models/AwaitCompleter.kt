/*
 * Calling an instance suspends until the wrapped deferred completes, then returns its result.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.CompletableDeferred

internal class AwaitCompleter(val completer: CompletableDeferred<Any?>) {
    suspend operator fun invoke(): Any? = completer.await()
}
