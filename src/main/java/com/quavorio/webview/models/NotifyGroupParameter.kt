/*
 * Group parameter changes refresh the device info first, then the secondary-device infos.
 */
package com.quavorio.webview.models

fun OneHybridViewModel.notifyGroupParameter() {
    notifyDeviceInfo()
    handleSecondaryDeviceInfos()
}
