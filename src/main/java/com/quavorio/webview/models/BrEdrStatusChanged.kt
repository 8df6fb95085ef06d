/*
 * After a BR/EDR status change, device infos are sent again, then battery info.
 */
package com.quavorio.webview.models

internal suspend fun PartyBoxHybridViewModel.onBrEdrStatusChanged() {
    notifyDeviceInfos()
    notifyBatteryInfo()
}
