/*
 * Reports portable analytics data for the current device over its comm type, and does nothing when
 * no device is set.
 */
package com.quavorio.webview.models

import com.quavorio.connect.reportPortableAnalyticsData
import com.quavorio.getCommType

internal suspend fun PortableHybridViewModel.reportPortableAnalyticsForDevice() {
    val disc = device ?: return
    val commType = disc.commType
    disc.reportPortableAnalyticsData(commType, "PortableHybridViewModel")
}
