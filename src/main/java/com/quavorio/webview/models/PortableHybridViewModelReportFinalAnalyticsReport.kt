/*
 * Sends a JSON analytics report string and returns the reporter's success flag.
 */
package com.quavorio.webview.models

import com.quavorio.report.OneCloudReporter

internal suspend fun PortableHybridViewModel.reportFinalAnalyticsResult(
    reportJStr: String,
): Boolean {
    return OneCloudReporter.sendReport(reportJStr)
}
