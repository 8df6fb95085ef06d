package com.quavorio.webview.models

import android.content.Context

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.Logger
import com.quavorio.report.OneCloudAnalyticsTemp
import com.quavorio.report.OneCloudReporter
import com.quavorio.thread.DISPATCHER_API

import kotlinx.coroutines.withContext

/**
 * Sends the device's V5 analytics report, running reportResult on DISPATCHER_API.
 */
suspend fun reportV5Analytics(device: BaseDevice<*, *, *, *, *, *>, model: IHybridViewModel<*, *, *, *, *, *>, ctx: Context)  {
    val report = OneCloudAnalyticsTemp.formatV5AnalyticsReport(device)
    // If the report cannot become a string, it logs and returns, so nothing is sent or marked.
    val jsonObj = try {
        report.toString()
    } catch (e: Exception) {
        Logger.e(
            model.tag,
            "reportV5Analytics() >>> exception while converting report json obj to string"
        )
        return
    }

    val result = withContext(DISPATCHER_API) {
        reportResult(jsonObj)
    }
    Logger.d(model.tag, "reportV5Analytics() >>> report result[$result]")
    // Only a successful send marks the upload.
    if (result) {
        OneCloudReporter.markUpload(device, "general")
    }
}
