/*
 * A mic info update refreshes the device view first, then the EasySing view.
 */
package com.quavorio.webview.models

internal suspend fun AbsPBProtocolHybridViewModel.handleEasySingMicInfoUpdate() {
    refreshDeviceView()
    refreshEasySing()
}
