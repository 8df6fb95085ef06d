/*
 * Invoking it only calls the model's handleGetHorizon3FeatureNotify.
 */
package com.quavorio.webview.models

internal class OnScreenDisplayInfo(
    private val model: PartyBoxHybridViewModel,
) {

    operator fun invoke() {
        model.handleGetHorizon3FeatureNotify()
    }
}
