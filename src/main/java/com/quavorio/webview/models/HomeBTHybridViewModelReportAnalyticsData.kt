/*
 * Turns a device's analytics counters into a report, serializes it and uploads it on another
 * dispatcher. On success it marks the upload and clears stored analytics. A null map or a failed
 * string conversion ends the call before any upload.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.report.OneCloudAnalyticsTemp
import com.quavorio.report.OneCloudReporter
import com.quavorio.thread.DISPATCHER_API
import kotlinx.coroutines.withContext

suspend fun HomeBTHybridViewModel.reportAnalyticsData(
    analyticsData: Map<String, Int>?,
    itDevice: PartyBoxDevice
) {
    val model = this@reportAnalyticsData
    // A null map means there is nothing to report, so no upload happens.
    analyticsData ?: return
    val reportObj = OneCloudAnalyticsTemp.formatV5AnalyticsReport(itDevice, analyticsData)
    val reportJStr = try {
        reportObj.toString()
    } catch (e: Exception) {
        Logger.e(
            "HomeBTHybridViewModel",
            "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[${model.uuid}] exception while converting report json obj to string"
        )
        return
    }

    Logger.d(
        "HomeBTHybridViewModel",
        "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[${model.uuid}] report reportJStr:${reportJStr}"
    )
    // The upload runs on DISPATCHER_API, and the caller resumes with its boolean result.
    val result = withContext(DISPATCHER_API) { reportAnalyticsDataResult(reportJStr) }
    Logger.d(
        "HomeBTHybridViewModel",
        "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[${model.uuid}] report result[${result}]"
    )

    if (result) {
        OneCloudReporter.markUpload(itDevice, "-84")
        cleanAnalyticsData()
        // Reached only after a successful upload; a cleared activity reference only logs and
        // returns.
        model.weakActivity.get() ?: let {
            Logger.e(
                "HomeBTHybridViewModel",
                "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[${model.uuid}] missing context"
            )
            return
        }
    }
}
