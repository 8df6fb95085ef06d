/*
 * Main-thread step of the nearby-broadcaster update, passing the built info straight to
 * handleNearbyBroadcasterInfo.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JSNearbyAuracastBroadcasterInfo

internal fun OneAuracastAssistantHybridViewModel.notifyScanningAuracastBroadcastOnMain(
    info: JSNearbyAuracastBroadcasterInfo
) {
  handleNearbyBroadcasterInfo(info)
}
