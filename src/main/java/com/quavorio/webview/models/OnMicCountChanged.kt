/*
 * Stores a new microphone count and reacts to it. A positive count asks the device for general mic
 * info over its preferred protocol, and first clears the Bluetooth device's audio settings when
 * more than one mic is reported and the count changed. A zero count only triggers notifyMicEffect.
 */
package com.quavorio.webview.models

import com.quavorio.preferredProtocol
import com.quavorio.command.portable.gatt.mic.ReqGeneralMicInfoCommand
import com.quavorio.log.Logger2

internal suspend fun PortableHybridViewModel.onMicCountChanged(micCount: Int) {
    // Without a device the function returns before setMicCount runs, so the stored count keeps its
    // old value.
    val m = getDevice() ?: return
    // Read before setMicCount so the comparison below sees the old count.
    val previousMicCount = getMicCount()
    setMicCount(micCount)

    val theme = "PortableHybridViewModel"
    if (micCount > 0) {
        // Going from 1 to 2 clears settings; 2 to 2 or 3 to 1 just re-requests.
        if (micCount > 1 && micCount != previousMicCount) {
            Logger2.debug(theme) {
                "onMicCountChanged() >>> micCount changed $previousMicCount → $micCount (>1): clearing easySingMicInfo and re-fetching"
            }
            // Clear easySingMicInfo before re-fetching mic info
            m.getBtDevice()?.setAudioSettings(null)
        } else {
            Logger2.debug(theme) { "onMicCountChanged() >>> micCount: $micCount - sending ReqGeneralMicInfoCommand" }
        }
        m.sendCommand(
            preferredProtocol(m),
            ReqGeneralMicInfoCommand()
        )
    } else {
        Logger2.debug(theme) { "onMicCountChanged() >>> micCount=0 - cleared mic data, notifying micEffect" }
        setMicCount(0)
        notifyMicEffect()
    }
}
