/*
 * Polls the device's VA auth status through the helper, adding no timeout of its own.
 */
package com.quavorio.va

import com.quavorio.discover.bean.OneDevice

suspend fun getVAAuthStatusTaskForAppLink(device: OneDevice, tag: String) {
    VAAlexaIncludeHelper.pollAuthStatusFor(device, 1L, tag)
}
