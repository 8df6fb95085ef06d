package com.quavorio.va

import com.quavorio.discover.bean.V3BaseDevice
import kotlinx.coroutines.withTimeout

suspend fun awaitVAAuthStatusTaskForAppLink(device: V3BaseDevice, tag: String) {
    // After 30000 ms withTimeout throws TimeoutCancellationException to the caller.
    withTimeout(30000L) {
        VAAlexaIncludeHelper.awaitAuthStatusFor(device, 1L, tag)
    }
}
