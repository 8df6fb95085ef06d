/*
 * Copies bass, treble and echo from the current device's mic info into the view model's cached
 * fields, then notifies listeners.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger

fun PortableHybridViewModel.onEasySingMicInfoUpdated1() {
    Logger.log("PortableHybridViewModel") {
        "onEasySingMicInfoUpdated() >>> easySingMicInfo: ${getCurrentDevice()?.easySingMicInfo}"
    }
    val micInfo = getCurrentDevice()?.easySingMicInfo
    if (micInfo != null) {
        bass = micInfo.bass
        treble = micInfo.treble
        echo = micInfo.echo
        Logger.log("PortableHybridViewModel") {
            "onEasySingMicInfoUpdated() >>> cache updated bass=$bass treble=$treble echo=$echo"
        }
    }
    // This runs even when the mic info is null, so listeners see the earlier cached values.
    notifyEasySingMicInfoChanged()
}
