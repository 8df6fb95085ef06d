/*
 * Queries the device's Auracast group info, with a timeout, over its own comm type, tagged with
 * this view model's name.
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncGetAuracastGroupInfoWithTimeout
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.getCommType

internal suspend fun PortableHybridViewModel.onCreateSyncGroupInfo(dc: DiscoverDevice) {
    val commType = dc.commType
    dc.syncGetAuracastGroupInfoWithTimeout("PortableHybridViewModel", commType)
}
