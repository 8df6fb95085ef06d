/*
 * Sends light info and pattern status only when seekBarDebouncer isn't tracking.
 */
package com.quavorio.webview.models

fun AbsPBProtocolHybridViewModel.notifyLightInfoUnlessTracking() {
    if (!seekBarDebouncer.isTracking()) {
        notifyLightInfo()
        notifyLightPatternStatus()
    }
}
