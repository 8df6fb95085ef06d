package com.quavorio.webview.models.cam

/**
 * Report portable v5 analytics data
 */
suspend fun CamV5HybridViewModel.reportPortableV5AnalyticsData(): Any? {
    // Without a serial number nothing is queried and the caller gets null.
    val sn = device.serialNumber() ?: return null
    return device.queryAnalyticsData(true, sn)
}
