package com.quavorio.webview.models.luxury

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus

/**
 * 处理灯光状态变化通知
 */
internal suspend fun LuxuryV5HybridViewModel.onLightingStatusChanged(status: V5LightingStatus) {
    val isSyncing = status.syncingStatus == V5LightingStatus.SyncingStatus.IN_SYNCING
    updateSyncing(isSyncing)

    Logger.d("LuxuryV5HybridViewModel", "onLightingStatusChanged() >>> isOn: ${status.isOn}, isPreview: ${status.isPreview}")

    // Stays false if isPreview or applying the preview throws, so the on/off update below still
    // runs in that case.
    var preview = false
    try {
        preview = status.isPreview
        // 记录当前预览状态
        lightModel.setPreview(preview)
        applyOnState(preview)
    } catch (e: Exception) {
        Logger.e(
            "LuxuryV5HybridViewModel",
            "onLightingStatusChanged() >>> error notifying bedside lamp status: ${e.message}",
            e
        )
    }

    // 非预览状态下，更新灯光开关状态并重新应用 include/pattern 逻辑
    if (!preview) {
        // Outside preview, LightShow features are refreshed before the on/off state is stored and
        // include patterns are reapplied.
        val device = device
        device.refreshFeatures(arrayOf<V5DevInfoFeatID>(V5DevInfoFeatID.LightShow))
        lightModel.lampState.setOn(status.isOn)
        applyIncludePatterns(false)
    }
}
