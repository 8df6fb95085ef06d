/*
 * Translates the lighting group reported by the device into the two element flags of
 * lightingLoopState, then calls updateAll so observers see the new pair.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID

internal suspend fun PortableV5HybridViewModel.onLightingGroupIDChanged(groupID: V5LightingGroupID) {
    Logger.info("PortableV5HybridViewModel", "onLightingGroupIDChanged() >>> groupId: ${groupID.groupId}")

    // EDGE selects only element1, STRIPE only element2, and ALL both. Each branch sets both flags,
    // so neither keeps a stale value from an earlier report.
    when (groupID.groupId) {
        V5LightingGroupID.GroupID.EDGE -> {
            stateHolder.lightingLoopState.setElement1(true)
            stateHolder.lightingLoopState.setElement2(false)
        }
        V5LightingGroupID.GroupID.STRIPE -> {
            stateHolder.lightingLoopState.setElement1(false)
            stateHolder.lightingLoopState.setElement2(true)
        }
        V5LightingGroupID.GroupID.ALL -> {
            stateHolder.lightingLoopState.setElement1(true)
            stateHolder.lightingLoopState.setElement2(true)
        }
    }

    Logger.info("PortableV5HybridViewModel", "onLightingGroupIDChanged() >>> updated state - element1=${stateHolder.lightingLoopState.element1()}, element2=${stateHolder.lightingLoopState.element2()}")

    // Trigger state update
    updateAll()
}
