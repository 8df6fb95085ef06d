/*
 * Screen display info triggers the shared Horizon3 feature notify handling.
 */
package com.quavorio.webview.models

suspend fun HomeBTHybridViewModel.subDeviceListenerOnScreenDisplayInfo() {
    handleGetHorizon3FeatureNotify()
}
