/*
 * Pairing strategy for Gen2 targets. It decides whether a target can join, then runs the timed
 * Gen2 TWS sync from the main device with STEREO_LEFT as the channel and each device's BLE
 * protocol. Afterwards it picks the next view from the two product IDs.
 */
package com.quavorio.partybox

import android.content.Context

import com.quavorio.connect.isGen2
import com.quavorio.connect.syncGen2GroupTwsWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol

object Gen2 : PartyBoxTwsMode() {

    /**
     * Only the target's generation is checked here, not the self device's. A null self device, or
     * both devices having the same MAC address, rejects the pair.
     */
    override fun canPair(selfDevice: PartyBoxDevice?, targetDevice: PartyBoxDevice): Boolean =
        selfDevice != null && targetDevice.isGen2() && !Tools.sameMacAddress(selfDevice, targetDevice)

    override suspend fun pair(logTag: String, context: Context, mainDevice: PartyBoxDevice, secondaryDevice: PartyBoxDevice): Boolean =
        mainDevice.syncGen2GroupTwsWithTimeout(logTag, context, secondaryDevice, AudioChannel.STEREO_LEFT, getBLEProtocol(mainDevice), getBLEProtocol(secondaryDevice))

    /**
     * The same product ID (two identical models) leads to channel selection; different models go
     * straight to the finish view.
     */
    override fun viewAfterPair(mainDevice: PartyBoxDevice, secondaryDevice: PartyBoxDevice): ViewStyle =
        if (mainDevice.pid == secondaryDevice.pid) ViewStyle.TWS_SELECT_CHANNEL else ViewStyle.TWS_FINISH
}
