/*
 * Suspends while reading analytics values from the view model's current device; the result may be
 * null.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.analytics.IV5AnalyticsValue

suspend fun fetchDeviceAnalyticsData(
        model: PartyBandHybridViewModel,
    ): @JvmSuppressWildcards
    List<IV5AnalyticsValue<*>>? = model.device.getGetDeviceAnalyticsData()
