/*
 * Handles the restore button click by running syncFactoryReset with the activity and the page's
 * callback unchanged.
 */
package com.quavorio.webview.models

import com.quavorio.webview.DeviceControlHybridActivity
import org.json.JSONObject

@JvmName("HandleRestoreFactorySettingsOnRestoreClick")
internal suspend fun PartyBoxHybridViewModel.syncRestoreFactoryOnRestoreClick(
    activity: DeviceControlHybridActivity,
    callback: (String?, String?, JSONObject?) -> Unit
) {
    syncFactoryReset(activity, callback)
}
