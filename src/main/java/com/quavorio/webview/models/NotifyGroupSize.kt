/*
 * Sends the current group size to the web page as partyLightFeature, then has the model recheck
 * stick stage.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools

fun notifyGroupSize(model: PartyLightHybridViewModel) {
    model.notificationInvoker?.notifyObj(
        "partyLightFeature",
        Tools.toJSONObj(
            JsPartyLightFeature(
                memberCount = model.groupSize
            )
        )
    )
    model.checkStickStageEnable()
}
