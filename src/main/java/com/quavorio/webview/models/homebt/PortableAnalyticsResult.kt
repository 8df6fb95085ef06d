package com.quavorio.webview.models.homebt

import com.quavorio.report.OneCloudReporter

/**
 * Reports the portable analytics JSON to OneCloud.
 */
internal suspend fun HomeBTV5HybridViewModel.reportPortableResult(reportJStr: String): Boolean =
    OneCloudReporter.report(reportJStr)
