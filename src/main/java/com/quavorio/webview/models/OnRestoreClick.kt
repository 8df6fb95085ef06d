/*
 * Forwards a restore click to restoreFactorySettings, passing this view model, the activity and
 * the callback unchanged.
 */
package com.quavorio.webview.models

import org.json.JSONObject

import com.quavorio.webview.DeviceControlHybridActivity

internal suspend fun AbsPBProtocolHybridViewModel.onRestoreClick(
    activity: DeviceControlHybridActivity,
    callback: (String?, String?, JSONObject?) -> Unit,
) {
    restoreFactorySettings(this, activity, callback)
}
