/*
 * Handles an ambient light info event by calling handleGetHorizon3FeatureNotify.
 */
package com.quavorio.webview.models

internal suspend fun PartyBoxHybridViewModel.onAmbientLightInfo() {
    handleGetHorizon3FeatureNotify()
}
