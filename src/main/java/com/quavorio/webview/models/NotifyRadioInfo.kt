/*
 * Notifies device infos, then play info from the device (null without one), then Horizon3 feature
 * info.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JsGetHorizon3FeatureInfo

fun AbsPBProtocolHybridViewModel.notifyRadioInfo(horizon3FeatureInfo: JsGetHorizon3FeatureInfo) {
    notifyDeviceInfos()
    notifyPlayInfo(device?.toPlayOrRadioInfo())
    notifyHorizon3Feature(horizon3FeatureInfo)
}
