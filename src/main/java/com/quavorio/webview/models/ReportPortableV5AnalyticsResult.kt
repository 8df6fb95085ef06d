/*
 * Sends a prepared JSON report string to OneCloudReporter and returns its result unchanged.
 */
package com.quavorio.webview.models

import com.quavorio.report.OneCloudReporter

internal suspend fun reportPortableV5AnalyticsResult(reportJStr: String): Boolean {
    return OneCloudReporter.report(reportJStr)
}
