/*
 * Handles a lighting status report: it sets the syncing flag, then derives preview and power from
 * the preview flag, and only outside preview refreshes the light show activity and stores the
 * on/off flag.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus

/**
 * CAM V5 特有的定制：灯光状态变化处理
 */
internal suspend fun CamV5HybridViewModel.onLightingStatusChanged(lightingStatus: V5LightingStatus) {
    
    // 更新同步状态
    // V5 使用 SyncingStatus IN_SYNCING 表示正在同步
    val isSyncing = (lightingStatus.syncingStatus == V5LightingStatus.SyncingStatus.IN_SYNCING )
    setSyncing(isSyncing)
    
    Logger.i("CamV5HybridViewModel", "onLightingStatusChanged() >>> isOn: ${lightingStatus.isOn}, isPreview: ${lightingStatus.isPreview}")
    // 更新 preview 及电源状态
    var previewStatus = false
    try {
        // A null isPreview counts as false, so power is set off.
        previewStatus = lightingStatus.isPreview == true
        state.preview = previewStatus
        
        setPowerState(previewStatus == true)
        
    } catch (e: Exception) {
        // A failure here is logged; previewStatus stays false, so the non-preview branch below
        // still runs.
        Logger.e(
            "CamV5HybridViewModel",
            "onLightingStatusChanged() >>> error notifying bedside lamp status: ${e.message}",
            e
        )
    }
    
    // 只有在非 preview 模式下才更新灯光状态
    
    if (previewStatus != true) {
        device.getActivity(arrayOf(V5DevInfoFeatID.LightShow))
        // 更新开关状态
        val isOn = lightingStatus.isOn
        state.lightingState.on = isOn

        isPatternManuallySelected = false
    }
}
