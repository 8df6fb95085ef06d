/*
 * Forwards a factory-reset request to the view model, which reports through the given callback.
 */
package com.quavorio.webview.models

import com.quavorio.webview.DeviceControlHybridActivity
import org.json.JSONObject

suspend fun restoreFactorySettings(
    model: AbsPBProtocolHybridViewModel,
    activity: DeviceControlHybridActivity,
    callback: (String?, String?, JSONObject?) -> Unit
) {
    model.syncFactoryReset(activity, callback)
}
