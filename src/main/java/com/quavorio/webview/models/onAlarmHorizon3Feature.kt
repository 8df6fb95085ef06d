/*
 * Passes the received Horizon3 feature info straight on to the webview, unchanged.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JsGetHorizon3FeatureInfo

suspend fun AbsPBProtocolHybridViewModel.onAlarmHorizon3Feature(horizon3FeatureInfo: JsGetHorizon3FeatureInfo) {
    notifyHorizon3Feature(horizon3FeatureInfo)
}
