/*
 * A C4a permission status event only re-sends device info through notifyDeviceInfo.
 */
package com.quavorio.webview.models

suspend fun OneCommanderGroupHybridViewModel.onC4aPermissionStatus() {
      notifyDeviceInfo()
}
