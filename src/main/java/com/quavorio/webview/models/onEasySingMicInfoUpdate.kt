/*
 * After a mic info change, re-sends the feature set, then the product settings.
 */
package com.quavorio.webview.models

suspend fun AbsPBProtocolHybridViewModel.onEasySingMicInfoUpdate() {
    notifyPartyBoxFeature()
    notifyProductSetting()
}
