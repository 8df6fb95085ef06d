/*
 * Sends device infos again after the device name changes.
 */
package com.quavorio.webview.models

internal suspend fun PartyBoxHybridViewModel.onDeviceNameUpdated() {
    notifyDeviceInfos()
}
