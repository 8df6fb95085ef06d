/*
 * Reports the group size to the web page as JSON, then rechecks whether the stick stage can be
 * enabled.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools

internal fun PartyLightHybridViewModel.notifyGroupSizeAndCheckStickStage() {
    notificationInvoker?.notifyObj(
        "partyLightFeature",
        Tools.toJSONObj(
            JsPartyLightFeature(
                memberCount = groupSize
            )
        )
    )
    // Runs even when no notification invoker is attached, because the call above is null-safe.
    checkStickStageEnable()
}
