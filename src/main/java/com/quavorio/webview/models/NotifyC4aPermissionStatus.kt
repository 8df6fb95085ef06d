/*
 * Permission-status changes are reported the same way, by rerunning notifyDeviceInfo.
 */
package com.quavorio.webview.models

fun OneHybridViewModel.notifyC4aPermissionStatus() {
    notifyDeviceInfo()
}
