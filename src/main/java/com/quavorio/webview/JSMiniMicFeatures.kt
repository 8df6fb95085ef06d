/*
 * Carries three nullable fields, each defaulting to null, including a list of BatteryInfo.
 */
package com.quavorio.webview

import androidx.annotation.Keep

@Keep
data class JSMiniMicFeatures(
    val connectBTAndPlayOnMicMiniTips: Boolean? =  null,
    val micBatteryInfos: List<BatteryInfo>? = null,
    val isAnyMicConnected: Boolean? = null,
) {
}
