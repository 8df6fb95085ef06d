/*
 * Hands the soundbar feature directly to notifySoundbarFeature without changing it.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JsSoundbarFeature

suspend inline fun OneHybridViewModel.notifySmartModeFeature(jsSoundbarFeature: JsSoundbarFeature) {
    notifySoundbarFeature(jsSoundbarFeature)
}
