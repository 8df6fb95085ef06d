package com.quavorio.webview.models.cam

import com.quavorio.report.OneCloudReporter

/**
 * Send report data via OneCloudReporter
 * 
 * @param reportJStr Report JSON string
 */
suspend fun CamV5HybridViewModel.sendReportV5Analytics(reportJStr: String): Boolean {
    // The upload result is returned unchanged, with no retry or parsing here.
    return OneCloudReporter.uploadReport(reportJStr)
}
