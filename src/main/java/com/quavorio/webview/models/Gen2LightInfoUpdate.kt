/*
 * The light state is refreshed only when light settings are unavailable and a device exists.
 */
package com.quavorio.webview.models

import com.quavorio.getLightInfo

internal suspend fun AbsPBProtocolHybridViewModel.handleGen2LightInfoUpdate() {
    if (!lightSettings().isAvailable()) {
        val d = device ?: return
        d.lightInfo = d.lightInfo
        refreshLightState()
    }
}
