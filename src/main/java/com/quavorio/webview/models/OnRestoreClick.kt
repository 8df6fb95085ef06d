package com.quavorio.webview.models

import com.quavorio.webview.DeviceControlHybridActivity

/**
 * Passes the callback through to restoreFactorySettings unchanged.
 */
internal suspend fun AbsPBProtocolHybridViewModel.onRestoreClick(
    activity: DeviceControlHybridActivity,
    callback: (String?, String?, Any?) -> Unit,
) {
    restoreFactorySettings(activity, callback)
}
