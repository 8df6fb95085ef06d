/*
 * Forwards the feedback tone event to notifyDeviceInfos with no extra work.
 */
package com.quavorio.webview.models

fun AbsPBProtocolHybridViewModel.notifyDeviceInfosOnFeedbackTone() {
    notifyDeviceInfos()
}
