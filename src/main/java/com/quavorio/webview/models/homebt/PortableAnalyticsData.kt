package com.quavorio.webview.models.homebt

/**
 * Requests the portable analytics data from the device.
 *
 * Returns null when no report payload is available.
 */
internal suspend fun HomeBTV5HybridViewModel.portableAnalyticsData(): Any? {
    // A missing payload means nothing is sent to the device.
    val payload = device.getReportPayload() ?: return null
    return device.sendPortableAnalytics(device.isSessionActive(), payload)
}
