package com.quavorio.webview.models

import com.quavorio.report.OneCloudReporter

/**
 *  Upload to one-cloud
 * */
suspend fun IHybridViewModel<*, *, *, *, *, *, *>.uploadReport(reportJStr: String) =
    OneCloudReporter.upload(reportJStr)
