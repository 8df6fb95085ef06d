/*
 * Sends a single V5LightingStatus write that reflects whether the bedside lamp is opened, then
 * reports "0" to the callback. It changes no local lighting state and does not catch errors, so
 * anything the write throws reaches the caller.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus

internal suspend fun HomeBTV5HybridViewModel.updateBedSideLampLightingStatus(
    isOpened: Boolean,
    callback: (String, String?, Any?) -> Unit
) {
    val status = if (isOpened) V5LightingStatus.SyncingStatus.IN_SYNCING else V5LightingStatus.SyncingStatus.NOT_SYNCING
    // Uses the three-argument V5LightingStatus: opened gives (false, true, IN_SYNCING), and closed
    // gives (true, false, NOT_SYNCING). It passes device.preferredProtocol() as the second
    // argument, unlike the light-control writes.
    device.stereoFirmwareSkipMessage(
        arrayOf<IV5Write>(com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus(!isOpened, isOpened, status)),
        device.preferredProtocol()
    )
    callback("0", null, null)
}
