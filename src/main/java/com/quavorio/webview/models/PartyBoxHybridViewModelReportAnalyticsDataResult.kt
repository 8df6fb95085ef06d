/*
 * Uploads a prepared JSON analytics string through OneCloudReporter and returns its result
 * directly.
 */
package com.quavorio.webview.models

import com.quavorio.report.OneCloudReporter

@JvmName("ReportAnalyticsDataResult")
internal suspend fun PartyBoxHybridViewModel.uploadAnalyticsReport(json: String) =
    OneCloudReporter.upload(json)
