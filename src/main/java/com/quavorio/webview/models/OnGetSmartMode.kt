/*
 * Passes the given soundbar feature straight to notifySoundbarFeature.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JsSoundbarFeature

suspend fun OneCommanderGroupHybridViewModel.onGetSmartMode(feature: JsSoundbarFeature) {
    notifySoundbarFeature(feature)
}
