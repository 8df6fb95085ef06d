/*
 * Re-sends device info first, then handles the secondary device infos.
 */
package com.quavorio.webview.models

suspend fun OneCommanderGroupHybridViewModel.onGetGroupParameter() {
    notifyDeviceInfo()
    handleSecondaryDeviceInfos()
}
