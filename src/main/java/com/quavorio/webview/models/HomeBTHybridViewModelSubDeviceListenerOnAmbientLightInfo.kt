/*
 * Ambient light info triggers the shared Horizon3 feature notify handling.
 */
package com.quavorio.webview.models

suspend fun HomeBTHybridViewModel.subDeviceListenerOnAmbientLightInfo() {
    handleGetHorizon3FeatureNotify()
}
