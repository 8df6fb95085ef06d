package com.quavorio.webview.models

/**
 * Re-notifies the device infos, battery info and party box features after a device info update.
 */
internal suspend fun PartyBoxHybridViewModel.onDeviceInfoUpdate() {
    notifyDeviceInfos()
    notifyBatteryInfo()
    notifyPartyBoxFeature()
}
