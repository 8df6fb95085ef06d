/*
 * Waits for the deferred's V5EqInfoWrap result without blocking a thread and returns it.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitEqInfo(completer: CompletableDeferred<V5EqInfoWrap>): V5EqInfoWrap {
    return completer.await()
}
