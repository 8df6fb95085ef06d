/*
 * Suspends the caller until the deferred holds mic keyboard EQ info and returns that value, or
 * rethrows its failure.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5MicKeyboardEQInfo

import kotlinx.coroutines.CompletableDeferred

suspend fun awaitMicKeyboardEqInfo(
        completer:
            CompletableDeferred<
                @JvmSuppressWildcards
                V5MicKeyboardEQInfo,
            >,
    ): V5MicKeyboardEQInfo = completer.await()
