/*
 * Fetches report data for the device's report key, or yields null when the device has no key.
 */
package com.quavorio.webview.models.luxury

internal suspend fun portableAnalyticsData(viewModel: LuxuryV5HybridViewModel) =
    viewModel.device.getReportKey()?.let { viewModel.device.fetchReportData(true, it) }
