/*
 * Queries the given device's status over its own comm type, tagging the request with this view
 * model's name.
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncQueryDeviceStatus
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.getCommType

internal suspend fun PortableHybridViewModel.onCreateSyncDeviceStatus(dc: DiscoverDevice) {
    val commType = dc.commType
    dc.syncQueryDeviceStatus("PortableHybridViewModel", commType)
}
