/*
 * Rewraps a discovery-layer group status value in the webview type of the same name and sends it
 * on.
 */
package com.quavorio.webview.models

import com.quavorio.discover.info.AirTouchGroupStatus

suspend fun AbsPBProtocolHybridViewModel.onAirTouchGroupStatusChanged(status: AirTouchGroupStatus) {
    notifyAirTouchGroupStatus(com.quavorio.webview.AirTouchGroupStatus(status.value))
}
