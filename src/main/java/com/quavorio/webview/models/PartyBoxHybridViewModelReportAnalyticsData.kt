/*
 * Builds a V5 analytics report from the device's counters and uploads its JSON string on
 * DISPATCHER_API. On success it marks the device as uploaded and clears the stored analytics data.
 * A null map, or a report that can't be turned into a string, ends the call early and nothing is
 * sent.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.report.OneCloudAnalyticsTemp
import com.quavorio.report.OneCloudReporter
import com.quavorio.thread.DISPATCHER_API
import kotlinx.coroutines.withContext

@JvmName("ReportAnalyticsData")
internal suspend fun PartyBoxHybridViewModel.reportAnalyticsData(itDevice: PartyBoxDevice, message: Map<String, Int>?) {
    val analyticsData = message ?: return
    val device = itDevice

    val report =
        OneCloudAnalyticsTemp.formatV5AnalyticsReport(device = device, analyticsData = analyticsData)

    val reportJStr: String = try {
        report.toString()
    } catch (e: Exception) {
        Logger.e("PartyBoxHybridViewModel", "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[$uuid] exception while converting report json obj to string")
        return
    }

    Logger.d("PartyBoxHybridViewModel", "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[$uuid] report reportJStr:$reportJStr")
    // The Boolean upload result decides the next step, and a false result leaves marking and
    // cleanup undone.
    val result = withContext(DISPATCHER_API) {
        return@withContext OneCloudReporter.upload(reportJStr)
    }
    Logger.d("PartyBoxHybridViewModel", "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[$uuid] report result[$result]")

    if (result) {
        OneCloudReporter.markUpload(device = device)
        cleanAnalyticsData()
        // By this point marking and cleanup have already run, so a missing activity is only
        // logged.
        weakActivity.get() ?: run {
            Logger.e(
                "PartyBoxHybridViewModel",
                "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[$uuid] missing context"
            )
            return
        }
    }
}
