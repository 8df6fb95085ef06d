/*
 * Passes the audio source info straight to notifyAudioSourceFeature, adding nothing else.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JsAudioSourceInfo

suspend inline fun OneHybridViewModel.notifyMediumSourceInfo(targetInfo: JsAudioSourceInfo) {
    notifyAudioSourceFeature(targetInfo)
}
