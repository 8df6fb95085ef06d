/*
 * Invoking it does nothing but call the model's handleGetHorizon3FeatureNotify.
 */
package com.quavorio.webview.models

internal class OnSleepModeInfo(
    private val model: PartyBoxHybridViewModel
) {

    operator fun invoke() {
        model.handleGetHorizon3FeatureNotify()
    }
}
