/*
 * Handles a lighting-status report. It first updates the syncing flag, then the preview and power
 * state. Only non-preview reports go on to refresh the LightShow feature and the stored on/off
 * state.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus

fun HomeBTV5HybridViewModel.onLightingStatusChanged(lightingStatus: V5LightingStatus) {
    val isSyncing = lightingStatus.syncingStatus == V5LightingStatus.SyncingStatus.IN_SYNCING
    setSyncingFor(isSyncing)

    Logger.debug("HomeBTV5HybridViewModel", "onLightingStatusChanged() >>> isOn: ${lightingStatus.isOn}, isPreview: ${lightingStatus.isPreview}")

    // Starts as false so that, if reading or applying the preview state throws, the report is
    // still handled as a non-preview update below.
    var isPreview = false
    try {
        isPreview =lightingStatus.isPreview
        mPlayerState.updatePreviewState(isPreview)
        applyPowerStateFrom(isPreview)
    } catch (e: Exception) {
        Logger.error("HomeBTV5HybridViewModel", "onLightingStatusChanged() >>> error notifying bedside lamp status: ${e.message}", e)
    }

    if (!isPreview) {
        mDevice.requestDevInfoFeatures(arrayOf(V5DevInfoFeatID.LightShow))
        mPlayerState.lightingState.updateOnState(lightingStatus.isOn)
        notifyLightControlInfoFrom(false)
    }

}
