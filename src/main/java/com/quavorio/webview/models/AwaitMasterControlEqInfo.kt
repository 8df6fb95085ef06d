/*
 * Suspends the caller until the deferred receives master control EQ info; await rethrows if it
 * completes exceptionally.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5MasterControlEQInfo

import kotlinx.coroutines.CompletableDeferred

suspend fun awaitMasterControlEqInfo(
        completer:
            CompletableDeferred<
                @JvmSuppressWildcards
                V5MasterControlEQInfo,
            >,
    ): V5MasterControlEQInfo = completer.await()
