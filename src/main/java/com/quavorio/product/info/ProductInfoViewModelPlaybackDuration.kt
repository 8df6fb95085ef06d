/*
 * Copies total playback minutes from the party box's battery-status feature onto its BT device,
 * then refreshes battery status.
 */
package com.quavorio.product.info

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

fun ProductInfoViewModel.refreshPlaybackDuration() {
    (targetDevice.bleDevice as? PartyBoxBTDevice)?.let { partyBox ->
        partyBox.playbackDuration =
            ((targetDevice as? PartyBoxDevice)?.batteryStatusFeature?.totalPlaybackTimeDurationMins)
    }

    refreshPartyBoxBatteryStatus()
}
