/*
 * Maps a lighting group report onto lightModel's two enable flags, then calls
 * applyIncludePatterns(false); the follow-up log reads the flags back as element1 and element2.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID

internal fun LuxuryV5HybridViewModel.onLightingGroupIDChanged(v5LightingGroupID: V5LightingGroupID) {
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onLightingGroupIDChanged() >>> groupId: ${v5LightingGroupID.groupId}"
    )
    // 根据 groupId 修改 isEdgeEnabled 和 isStripeEnabled：
    // EDGE 对应 element1，STRIPE 对应 element2
    when (v5LightingGroupID.groupId) {
        // EDGE turns the edge flag on and clears the stripe flag, so exactly one element is
        // enabled.
        V5LightingGroupID.GroupID.EDGE -> {
            lightModel.state.setEdgeEnabled(true)
            lightModel.state.setStripeEnabled(false)
        }

        V5LightingGroupID.GroupID.STRIPE -> {
            lightModel.state.setEdgeEnabled(false)
            lightModel.state.setStripeEnabled(true)
        }

        V5LightingGroupID.GroupID.ALL -> {
            lightModel.state.setEdgeEnabled(true)
            lightModel.state.setStripeEnabled(true)
        }
    }

    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onLightingGroupIDChanged() >>> updated state - element1=${lightModel.state.isEdgeEnabled()}, element2=${lightModel.state.isStripeEnabled()}"
    )
    // Passes false, as the brightness handler does, while the preset, color and loop handlers use
    // the default.
    applyIncludePatterns(false)
}
