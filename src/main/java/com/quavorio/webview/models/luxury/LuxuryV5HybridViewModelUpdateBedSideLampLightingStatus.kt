/*
 * Sends one V5LightingStatus write whose first two flags are the negation of isOpened and isOpened
 * itself, with IN_SYNCING when opened and NOT_SYNCING otherwise, then reports "0".
 */
package com.quavorio.webview.models.luxury

import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus

/**
 * Updates the bed side lamp lighting status.
 * 
 * ## Write ##
 * 
 * - [V5LightingStatus]
 */
suspend fun LuxuryV5HybridViewModel.updateBedSideLampLightingStatus(isOpened:Boolean, callback: (String, String?, Any?) -> Unit) {
    val syncing = if(isOpened) {
        V5LightingStatus.SyncingStatus.IN_SYNCING
    }else {
        V5LightingStatus.SyncingStatus.NOT_SYNCING
    }

    device.writeFeatures(
        arrayOf<IV5Write>(V5LightingStatus(isOpened.not(), isOpened,syncing)),
        device.writeChannel()
    )
    // There is no try block, so a throwing write skips this callback.
    callback("0", null, null)
}
