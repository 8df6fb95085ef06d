/*
 * Runs two suspending steps in order: primary device info, then the secondary ones.
 */
package com.quavorio.webview.models

suspend inline fun OneHybridViewModel.notifyCastGroup() {
    // 推送主设备信息
    notifyDeviceInfo()
    // 推送副设备信息
    handleSecondaryDeviceInfos()
}
