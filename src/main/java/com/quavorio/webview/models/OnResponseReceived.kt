/*
 * Relays a received device response to the bridge without changes.
 */
package com.quavorio.webview.models

import com.quavorio.webview.models.DeviceResponse

internal fun OneAuracastAssistantHybridViewModel.onResponseReceived(
    response: DeviceResponse
) {
  bridge.sendResponse(response)
}
