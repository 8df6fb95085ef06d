/*
 * Fetches the device's Auracast info and converts its status to JSAuracastInfo, returning null
 * when the response or its status is null.
 */
package com.quavorio.webview.models

import com.quavorio.connect.fetchAuracastInfo
import com.quavorio.discover.bean.OneDevice
import com.quavorio.webview.JSAuracastInfo

internal suspend fun OneAuracastAssistantHybridViewModel.getAuracastInfoResponse(device: OneDevice): JSAuracastInfo? =
    device.fetchAuracastInfo("OneAuracastAssistantHybridViewModel")?.status?.let {
        it.toJSAuracastInfo()
    }
