/*
 * Sends device infos again whenever a device feature update arrives.
 */
package com.quavorio.webview.models

internal suspend fun PartyBoxHybridViewModel.onDeviceFeatureUpdate() {
    notifyDeviceInfos()
}
