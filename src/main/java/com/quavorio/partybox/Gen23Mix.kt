/*
 * Pairing strategy for one Gen2 and one Gen3 speaker, in either order. It accepts only such mixed
 * pairs, and only when the self device is known and the MAC addresses differ. It runs the timed
 * mixed TWS sync from the main device with both BLE protocols and no channel argument, and always
 * ends on the finish view.
 */
package com.quavorio.partybox

import android.content.Context

import com.quavorio.connect.isGen2
import com.quavorio.connect.isGen3
import com.quavorio.connect.syncGen23MixGroupTwsWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol

object Gen23Mix: PartyBoxTwsMode() {

    override fun canPair(selfDevice: PartyBoxDevice?, targetDevice: PartyBoxDevice): Boolean =
        selfDevice != null && mixGen(selfDevice, targetDevice) && !Tools.sameMacAddress(selfDevice, targetDevice)

    /**
     * True for Gen2 with Gen3 or Gen3 with Gen2. && binds tighter than ||, so each side tests one
     * complete pairing; two Gen3 devices give false.
     */
    private fun mixGen(self: PartyBoxDevice, target: PartyBoxDevice): Boolean =
        self.isGen2() && target.isGen3() || self.isGen3() && target.isGen2()

    /**
     * The return type is inferred from the sync call.
     */
    override suspend fun pair(
        logTag: String,
        context: Context,
        mainDevice: PartyBoxDevice,
        secondaryDevice: PartyBoxDevice
    ) =
        mainDevice.syncGen23MixGroupTwsWithTimeout(
            logTag,
            context,
            secondaryDevice,
            getBLEProtocol(mainDevice),
            getBLEProtocol(secondaryDevice)
        )

    override fun viewAfterPair(mainDevice: PartyBoxDevice, secondaryDevice: PartyBoxDevice): ViewStyle = ViewStyle.TWS_FINISH
}
