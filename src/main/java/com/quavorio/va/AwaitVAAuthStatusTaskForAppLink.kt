/*
 * Waits for the device's VA auth status through the helper with argument 1L, giving up after 30
 * seconds.
 */
package com.quavorio.va

import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.withTimeout

suspend fun awaitVAAuthStatusTaskForAppLink(device: OneDevice, tag: String) {
    withTimeout(30000L) {
        VAAlexaIncludeHelper.awaitAuthStatusFor(device, 1L, tag)
    }
}
