/*
 * Hands the report string to the reporter and returns its upload result.
 */
package com.quavorio.webview.models

import com.quavorio.report.OneCloudReporter

suspend fun HomeBTHybridViewModel.reportAnalyticsDataResult(reportJStr: String): Boolean {
    return OneCloudReporter.upload(reportJStr)
}
