/*
 * Handles the turn-off button click from the hybrid page by running syncPowerOff for this device
 * and activity.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.webview.CommonHybridActivity

@JvmName("HandlePowerOffOnTurnOffBtnClick")
internal suspend fun PartyBoxHybridViewModel.syncPowerOffOnTurnOffBtnClick(
    device: PartyBoxDevice,
    activity: CommonHybridActivity
) {
    syncPowerOff(device, activity)
}
