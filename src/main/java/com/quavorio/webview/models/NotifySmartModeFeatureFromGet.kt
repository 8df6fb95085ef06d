/*
 * Same forwarding as notifySmartModeFeature: the feature goes unchanged to notifySoundbarFeature.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JsSoundbarFeature

suspend inline fun OneHybridViewModel.notifySmartModeFeatureFromGet(
    jsSoundbarFeature: JsSoundbarFeature
) {
    notifySoundbarFeature(jsSoundbarFeature)
}
