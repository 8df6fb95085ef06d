/*
 * Suspends while the reporter uploads the given report string, returning its Boolean result.
 */
package com.quavorio.webview.models

import com.quavorio.report.OneCloudReporter

suspend fun uploadAnalyticsReport(reportJStr: String): Boolean = OneCloudReporter.upload(reportJStr)
