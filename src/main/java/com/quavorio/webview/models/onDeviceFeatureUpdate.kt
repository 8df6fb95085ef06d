/*
 * On a feature change, re-sends device infos, requests three settings, then sends the features.
 */
package com.quavorio.webview.models

suspend fun AbsPBProtocolHybridViewModel.onDeviceFeatureUpdate() {
    notifyDeviceInfos()
    reqLeAudioConnection()
    reqFeedbackTone()
    reqEasySingMicInfo()
    notifyPartyBoxFeature()
}
