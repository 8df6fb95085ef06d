/*
 * Forwards the stereo group name update to notifyDeviceInfos, nothing more.
 */
package com.quavorio.webview.models

fun AbsPBProtocolHybridViewModel.notifyDeviceInfosOnStereoGroupNameUpdated() {
    notifyDeviceInfos()
}
