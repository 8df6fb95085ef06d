/*
 * Passes the given feature info unchanged to notifyHorizon3Feature and does no handling of its
 * own.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JsGetHorizon3FeatureInfo

internal suspend fun PartyBoxHybridViewModel.notifyAlarmInfoHorizon3Feature(horizon3FeatureInfo: JsGetHorizon3FeatureInfo) {
    notifyHorizon3Feature(horizon3FeatureInfo)
}
