/*
 * Delegates to VAAlexaIncludeHelper.pollAuthStatusFor with listenSeconds 0, under no timeout.
 */
package com.quavorio.va

import com.quavorio.discover.bean.OneDevice

internal suspend fun getVAAuthStatusTask(device: OneDevice, logTag: String) {
    VAAlexaIncludeHelper.pollAuthStatusFor(device, listenSeconds = 0, logTag = logTag)
}
