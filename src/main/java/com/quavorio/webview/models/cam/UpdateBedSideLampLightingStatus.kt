/*
 * Builds one V5LightingStatus from the requested open state, sends it to the device's current
 * write target, then reports "0" through the callback once that call returns.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus

suspend fun CamV5HybridViewModel.updateBedSideLampLightingStatus(
    isOpened: Boolean,
    callback: (String?, String?, Any?) -> Unit
) {
    // The power flag is the inverse of isOpened: opening sends false, closing sends true.
    val powerStatus = !isOpened
    val illuminationOn = isOpened
    val syncStatus = if (isOpened) {
        V5LightingStatus.SyncingStatus.IN_SYNCING
    } else {
        V5LightingStatus.SyncingStatus.NOT_SYNCING
    }
    device.handleEnterCreateASystem3(
        arrayOf<IV5Write>(
            V5LightingStatus(powerStatus, illuminationOn, syncStatus)
        ), device.currentWriteTarget()
    )

    callback.invoke("0",null,null)
}
