/*
 * Controller sending "source-hdmi-switch" for HDMI and "atmos" for ATMOS or DOLBY, matching
 * GenFiveController's strings.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

class GenFourController(
    device: OneDevice,
    coroutineScope: CoroutineScope
) : BaseController(device, coroutineScope) {

    override fun onHDMI() {
        device.sendAppController(SendAppControllerRequest("source-hdmi-switch"))
    }

    override fun onAtoms() {
        device.sendAppController(SendAppControllerRequest("atmos"))
    }

    companion object {
        /**
         * Unlike GenFiveController's list, this one has no PAUSE or REAR entry and places
         * FAVOURITE before DOLBY. VOLUME and BT_HDMI have no branch in handleClickEvent.
         */
        val commands: List<EnumRemoteControllerCmd> = listOf(
            EnumRemoteControllerCmd.POWER_ON_OFF,
            EnumRemoteControllerCmd.TV,
            EnumRemoteControllerCmd.VOLUME,
            EnumRemoteControllerCmd.BT_HDMI,
            EnumRemoteControllerCmd.MUTE,
            EnumRemoteControllerCmd.FAVOURITE,
            EnumRemoteControllerCmd.DOLBY,
            EnumRemoteControllerCmd.CALIBR,
            EnumRemoteControllerCmd.BASS
        )
    }
}
