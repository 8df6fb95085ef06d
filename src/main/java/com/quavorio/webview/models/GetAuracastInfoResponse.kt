package com.quavorio.webview.models

import com.quavorio.connect.fetchAuracastInfo
import com.quavorio.discover.bean.V3BaseDevice
import com.quavorio.webview.JSAuracastInfo

internal suspend fun OneAuracastAssistantHybridViewModel.getAuracastInfoResponse(device: V3BaseDevice): JSAuracastInfo? =
    device.fetchAuracastInfo("OneAuracastAssistantHybridViewModel")?.status?.let {
        it.toJSAuracastInfo()
    }
