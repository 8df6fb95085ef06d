package com.quavorio.va

import com.quavorio.discover.bean.V3BaseDevice

internal suspend fun getVAAuthStatusTask(device: V3BaseDevice, logTag: String) {
    // No timeout is applied here, unlike awaitVAAuthStatusTask.
    VAAlexaIncludeHelper.pollAuthStatusFor(device, listenSeconds = 0, logTag = logTag)
}
