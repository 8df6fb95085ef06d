/*
 * Calls VAAlexaIncludeHelper.awaitAuthStatusFor with listenSeconds 0, throwing
 * TimeoutCancellationException if it runs past 30 seconds.
 */
package com.quavorio.va

import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.withTimeout

internal suspend fun awaitVAAuthStatusTask(device: OneDevice, logTag: String) {
    withTimeout(30_000) {
        VAAlexaIncludeHelper.awaitAuthStatusFor(device, listenSeconds = 0, logTag = logTag)
    }
}
