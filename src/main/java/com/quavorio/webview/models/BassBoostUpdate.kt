/*
 * Converts a bass boost value to its JS form and pushes it to the web view as JSON under the key
 * bassboostInfo.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.webview.toJsBassBoostInfo

internal suspend fun PartyBoxHybridViewModel.onBassBoostUpdate(bassBoost: DeviceMiscInfo.BassBoost) {
    // If notificationInvoker is null, the update is dropped.
    notificationInvoker
        ?.notifyObj("bassboostInfo", Tools.toJSONObj(bassBoost.value.toJsBassBoostInfo()))
}
