/*
 * Runs the same two steps as notifyCastGroup, in the same order.
 */
package com.quavorio.webview.models

suspend inline fun OneHybridViewModel.notifyUpnpCastGroup() {
    // 推送主设备信息
    notifyDeviceInfo()
    // 推送副设备信息
    handleSecondaryDeviceInfos()
}
