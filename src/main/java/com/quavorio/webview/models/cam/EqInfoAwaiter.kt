/*
 * Suspends the caller until the shared deferred is completed, then returns the EQ info it holds.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import kotlinx.coroutines.CompletableDeferred

class EqInfoAwaiter(private val completer: CompletableDeferred<V5EqInfoWrap>) {
    suspend fun await(): V5EqInfoWrap {
        return completer.await()
    }
}
