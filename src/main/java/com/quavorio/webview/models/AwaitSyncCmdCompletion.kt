/*
 * Suspends until the deferred completes, returning its value or rethrowing its exception.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitSyncCmdCompletion(
    deferred: CompletableDeferred<Any?>,
): Any? = deferred.await()
