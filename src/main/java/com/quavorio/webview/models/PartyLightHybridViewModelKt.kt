/*
 * Converts a web light description into a PLLightInfo for the party light.
 */
package com.quavorio.webview.models

import com.quavorio.command.partylight.PLLightInfo
import androidx.core.graphics.toColorInt
import com.quavorio.partylight.util.toColorInt
import com.quavorio.webview.JsLightInfo

private const val spKeyIsFirstStage = "spKeyIsFirstStage"
private const val TAG = "PartyLightHybridViewModel"

fun JsLightInfo.convert2PLLightInfo(): PLLightInfo {
    return PLLightInfo(
        JsLightInfo.JsPatternId.mapByKey(patternId)?.plPatter,
        color?.takeIf { it.isNotEmpty() }?.let { it.toColorInt() },
        color?.let {
            if (it.isEmpty()) {
                PLLightInfo.PatternLooping.COLOR_LOOP
            } else {
                PLLightInfo.PatternLooping.STATIC_COLOR
            }
        },
    )
}
