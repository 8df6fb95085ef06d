/*
 * Invoking suspends the caller until the shared deferred completes, then returns its
 * ValueResponse, which may be null.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.ValueResponse

import kotlinx.coroutines.CompletableDeferred

class AwaitValueResponseB(private val completer: CompletableDeferred<ValueResponse?>) {
    suspend operator fun invoke(): ValueResponse? {
        return completer.await()
    }
}
