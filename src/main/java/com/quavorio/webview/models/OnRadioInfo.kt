/*
 * Notifies the model's device information, then play or radio details, then the feature info given
 * at construction.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JsGetHorizon3FeatureInfo

class OnRadioInfo(
    private val model: PartyBoxHybridViewModel,
    private val horizon3FeatureInfo: JsGetHorizon3FeatureInfo,
) {

    operator fun invoke() {
        model.notifyDeviceInfos()
        // Null is passed when the model has no device.
        model.notifyPlayInfo(model.device?.let { model.toPlayOrRadioInfo(it) })
        model.notifyHorizon3Feature(horizon3FeatureInfo)
    }
}
