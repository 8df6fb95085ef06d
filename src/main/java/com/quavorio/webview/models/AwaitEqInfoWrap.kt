/*
 * Suspends the calling coroutine until the given deferred is completed with an EQ info wrap, then
 * returns it.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap

import kotlinx.coroutines.CompletableDeferred

suspend fun awaitEqInfoWrap(
        completer:
            CompletableDeferred<
                @JvmSuppressWildcards
                V5EqInfoWrap,
            >,
    ): V5EqInfoWrap = completer.await()
