/*
 * Returns null when the device has no MAC address for reporting; otherwise it returns the result
 * of queryGroupMembers.
 */
package com.quavorio.webview.models

internal suspend fun PortableV5HybridViewModel.reportPortableV5AnalyticsData(): Boolean? {
    val macAddress = device.reportMacAddress() ?: return null
    return device.queryGroupMembers(true, macAddress)
}
