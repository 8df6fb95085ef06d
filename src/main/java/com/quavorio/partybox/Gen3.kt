/*
 * Pairing strategy for two units of the same product. It runs the timed Gen3 stereo grouping from
 * the main device with STEREO_LEFT, a generated group ID, the localized stereo label and both BLE
 * protocols. It always moves on to stereo channel selection.
 */
package com.quavorio.partybox

import android.content.Context

import com.blankj.utilcode.util.StringUtils
import com.quavorio.bar.app.R
import com.quavorio.connect.syncGen3GroupStereoWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol

object Gen3: PartyBoxTwsMode() {

    /**
     * Matches on product ID only, so two units of one model qualify but different models do not. A
     * null self device or a shared MAC address also fails.
     */
    override fun canPair(selfDevice: PartyBoxDevice?, targetDevice: PartyBoxDevice): Boolean =
        selfDevice != null && selfDevice.pid == targetDevice.pid && !Tools.sameMacAddress(selfDevice, targetDevice)

    /**
     * Tools.geneGroupID is called once per pairing attempt.
     */
    override suspend fun pair(
        logTag: String,
        context: Context,
        mainDevice: PartyBoxDevice,
        secondaryDevice: PartyBoxDevice
    ): Boolean = mainDevice.syncGen3GroupStereoWithTimeout(
        logTag,
        context,
        secondaryDevice,
        AudioChannel.STEREO_LEFT,
        Tools.geneGroupID(),
        StringUtils.getString(R.string.stereo),
        getBLEProtocol(mainDevice),
        getBLEProtocol(secondaryDevice)
    )

    override fun viewAfterPair(mainDevice: PartyBoxDevice, secondaryDevice: PartyBoxDevice): ViewStyle =
        ViewStyle.STEREO_SELECT_CHANNEL
}
