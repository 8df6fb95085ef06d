package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID

/**
 * CAM V5 特有的定制：灯光组ID变化处理
 * 直接根据 groupId 设置 edge 和 stripe 的 boolean 值，而不是切换状态
 */
internal suspend fun CamV5HybridViewModel.onLightingGroupIDChanged(groupID: V5LightingGroupID) {
    
    Logger.i("CamV5HybridViewModel", "onLightingGroupIDChanged() >>> groupId: ${groupID.groupId}")
    
    // 根据 groupId 直接设置 element1 (Edges) 和 element2 (Stripes) 的值
    when (groupID.groupId) {
        // No branch clears both flags, so edge, stripe or both stay set after any known group.
        V5LightingGroupID.GroupID.EDGE -> {
            // Edges: element1=true, element2=false
            state.lightingState.edge = true
            state.lightingState.stripe = false
        }
        V5LightingGroupID.GroupID.STRIPE -> {
            // Stripes: element1=false, element2=true
            state.lightingState.edge = false
            state.lightingState.stripe = true
        }
        V5LightingGroupID.GroupID.ALL -> {
            // All: element1=true, element2=true
            state.lightingState.edge = true
            state.lightingState.stripe = true
        }
    }

    Logger.i("CamV5HybridViewModel", "onLightingGroupIDChanged() >>> updated state - element1=${state.lightingState.edge}, element2=${state.lightingState.stripe}")
    // A group change from the device clears the manual pattern flag, as the brightness, speed and
    // status handlers also do.
    isPatternManuallySelected = false
}
