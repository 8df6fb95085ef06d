/*
 * Maps a lighting group id onto the two flags of the lighting-loop state, edge and stripe, then
 * sends light-control info as a non-reconnect update.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID

internal fun HomeBTV5HybridViewModel.onLightingGroupIDChanged(lightingGroupID: V5LightingGroupID) {
    Logger.log("HomeBTV5HybridViewModel", "onLightingGroupIDChanged() >>> groupId: ${lightingGroupID.groupId}")
    // Each branch sets both flags, so no flag from an earlier group is left behind. EDGE gives
    // edge=true and stripe=false, STRIPE gives the reverse, and ALL sets both true.
    when (lightingGroupID.groupId) {
        V5LightingGroupID.GroupID.EDGE -> {
            playerState.lightingLoopState.setEdge(true)
            playerState.lightingLoopState.setStripe(false)
        }

        V5LightingGroupID.GroupID.STRIPE -> {
            playerState.lightingLoopState.setEdge(false)
            playerState.lightingLoopState.setStripe(true)
        }

        V5LightingGroupID.GroupID.ALL -> {
            playerState.lightingLoopState.setEdge(true)
            playerState.lightingLoopState.setStripe(true)
        }
    }
    // The log labels edge as element1 and stripe as element2.
    Logger.log(
        "HomeBTV5HybridViewModel",
        "onLightingGroupIDChanged() >>> updated state - element1=${playerState.lightingLoopState.edge}, element2=${playerState.lightingLoopState.stripe}"
    )
    notifyLightControlInfoFrom(isReconnected = false)
}
