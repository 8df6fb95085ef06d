/*
 * Suspends until the deferred completes, then returns its permission status response; exceptional
 * completion rethrows.
 */
package com.quavorio.multiroom

import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitPermissionStatusOne(completer: CompletableDeferred<C4aPermissionStatusResponse>): C4aPermissionStatusResponse {
    return completer.await()
}
