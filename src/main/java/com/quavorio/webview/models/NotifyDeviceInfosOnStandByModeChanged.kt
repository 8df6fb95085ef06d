/*
 * Forwards the standby mode change to notifyDeviceInfos with no extra work.
 */
package com.quavorio.webview.models

fun AbsPBProtocolHybridViewModel.notifyDeviceInfosOnStandByModeChanged() {
    notifyDeviceInfos()
}
