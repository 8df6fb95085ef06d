package com.quavorio.webview.models

import com.quavorio.connectionType
import com.quavorio.connect.requestDevFeat
import com.quavorio.discover.bean.bt.PartyBoxDevFeat

/** Requests the features of the current device; returns null when there is no current device. */
internal suspend fun AbsPBProtocolHybridViewModel.notifyProductSettingFeat(): PartyBoxDevFeat? {
    // currentDevice() is read again for the connection type and inside the lambda, so 2 applies
    // only if it has become null.
    return currentDevice()?.requestDevFeat(
        connType = currentDevice()?.let { d -> d.connectionType() } ?: 2,
        isProductSetting = { currentDevice()?.productSettingInfo() != null })
}
