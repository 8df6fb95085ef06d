/*
 * Writes one lighting status that reflects whether the bedside lamp is opened, then reports
 * success.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus

/**
 * Updates bedside lamp lighting status.
 */
internal suspend fun PortableV5HybridViewModel.updateBedSideLampLightingStatus(
    isOpened: Boolean,
    callback: (code: String, message: String?, data: Any?) -> Unit) {
    // isOpened = true: IN_SYNCING, isOpened = false: NOT_SYNCING

    val syncingStatus = if (isOpened) V5LightingStatus.SyncingStatus.IN_SYNCING
                        else V5LightingStatus.SyncingStatus.NOT_SYNCING
    // The light is sent as on only when the lamp is closed and the state says the light is on:
    // closed with the light on gives (true, false, NOT_SYNCING), and opened gives (false, true,
    // IN_SYNCING).
    device.write(
        arrayOf<IV5Write>(
            V5LightingStatus(
                !isOpened && stateHolder.lightState.isLightOn, // 開いている間はライト OFF
                isOpened,
                syncingStatus
            )
        ),
        device.readState()
    )
    // Nothing here catches errors, so an exception from the write reaches the caller and this
    // callback does not run.
    callback("0", null, null)
}
