/*
 * Refreshes the device info first, then the secondary device infos.
 */
package com.quavorio.webview.models

/**
 * Cast group 变化后，刷新设备信息及从设备信息
 * */
internal fun OneCommanderGroupHybridViewModel.refreshCastGroup() {
    notifyDeviceInfo()
    handleSecondaryDeviceInfos()
}
