package com.quavorio.webview.models.cam

/**
 * Refresh device info and restart session.
 *
 */
internal suspend fun CamV5HybridViewModel.refreshDeviceInfoAndSession(
    listener: CamV5HybridViewModel.MajorDeviceListener
) {
    // Device info is rebuilt from the listener's device before the session starts.
    refreshDeviceInfo(DeviceInfoHelper.build(deviceInfoSource, listener.device))
    startSession()
}
