package com.quavorio.va

import com.quavorio.discover.bean.V3BaseDevice

suspend fun getVAAuthStatusTaskForAppLink(device: V3BaseDevice, tag: String) {
    // No timeout here: runs until polling returns or the coroutine is cancelled.
    VAAlexaIncludeHelper.pollAuthStatusFor(device, 1L, tag)
}
