package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo

/**
 * CAM V5 特有的定制：灯光循环信息变化处理
 */
internal suspend fun CamV5HybridViewModel.onLightingLoopInfoChanged(loopInfo: V5LightingLoopInfo) {
    
    Logger.i("CamV5HybridViewModel","onLightingLoopInfoChanged() >>> loopSupport: ${loopInfo.loopSupport}")
    
    // 根据 V5 LoopSupport 值转换为 Boolean: 1 -> false, 2 -> true, 其余 -> null
    state.lightingState.loopSupport = when (loopInfo.loopSupport.value) {
        1 -> false
        2 -> true
        else -> null
    }
    
    // 当 loopSupport 为 true 时，清空 presetId
    if (state.lightingState.loopSupport == true) {
        // An empty string, not null, marks that no preset applies while looping.
        state.lightingState.presetId = ""
    }
    
    // Refresh runs even when an unknown code leaves loopSupport null.
    refreshState()
}
