/*
 * Handles new analytics for the current device. Direct-report products send the final report, and
 * all others fetch play analytics with a timeout chosen for that device.
 */
package com.quavorio.webview.models

import com.quavorio.analyticsTimeout
import com.quavorio.connect.syncGetPlayAnalyticsWithTimeOut
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

suspend fun PortableHybridViewModel.onDeviceAnalyticsUpdated1() {
    Logger.d("PortableHybridViewModel") {
        "onDeviceAnalyticsUpdated >>> deviceAnalytics ${getCurrentDevice()?.deviceAnalytics}"
    }
    // Returns early when there is no current device or it carries no analytics.
    getCurrentDevice()?.deviceAnalytics ?: return
    val device = getCurrentDevice() ?: return

    // A null pid counts as not direct-report, so it takes the fetch path.
    if (device.pid?.let { Tools.isDirectReportPid(it) } == true) {
        reportFinalAnalyticsReport()
    } else {
        device.syncGetPlayAnalyticsWithTimeOut(device.analyticsTimeout(), "PortableHybridViewModel")
    }
}
