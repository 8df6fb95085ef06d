/*
 * A battery status event only re-sends device info through notifyDeviceInfo.
 */
package com.quavorio.webview.models

suspend fun OneCommanderGroupHybridViewModel.onBatteryStatus(){
    notifyDeviceInfo()
}
