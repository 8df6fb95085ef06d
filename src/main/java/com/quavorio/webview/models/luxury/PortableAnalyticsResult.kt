/*
 * Hands a report JSON string to OneCloudReporter and returns its result.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.report.OneCloudReporter

internal suspend fun portableAnalyticsResult(reportJStr: String) = OneCloudReporter.report(reportJStr)
