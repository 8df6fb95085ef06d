package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo

internal suspend fun PortableV5HybridViewModel.onLightingLoopInfoChanged(loopInfo: V5LightingLoopInfo) {
    Logger.info("PortableV5HybridViewModel", "onLightingLoopInfoChanged() >>> loopSupport: ${loopInfo.loopSupport}")

    // Update the loopOn state based on the received loop support
    stateHolder.lightingLoopState.setLoopOn(
        when (loopInfo.loopSupport.value) {
            1 -> false // OFF
            2 -> true  // ON
            else -> null
        }
    )

    // If loop is ON, colorId should be cleared
    if (stateHolder.lightingLoopState.loopOn() == true) {
        stateHolder.lightingLoopState.setColorId("")
    }

    // Trigger state update
    updateAll()
}
