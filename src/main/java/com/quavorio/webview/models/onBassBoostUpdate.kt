/*
 * Turns a device's bass boost value into its JS form and sends it to the webview.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.webview.toJsBassBoostInfo

suspend fun AbsPBProtocolHybridViewModel.onBassBoostUpdate(bassBoost: DeviceMiscInfo.BassBoost) {
    notifyBassBoostInfo(bassBoost.value.toJsBassBoostInfo())
}
