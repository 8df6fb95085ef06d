/*
 * Controller sending "source-hdmi-switch" for HDMI and "keyAtmosLevel" for ATMOS or DOLBY. It is
 * declared open, so unlike the other generation controllers it can be subclassed further.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

open class GenSixController(
    device: OneDevice,
    coroutineScope: CoroutineScope
) : BaseController(device, coroutineScope) {

    override fun onHDMI() {
        device.sendAppController(SendAppControllerRequest("source-hdmi-switch"))
    }

    override fun onAtoms() {
        device.sendAppController(SendAppControllerRequest("keyAtmosLevel"))
    }

    companion object {
        /**
         * Matches GenFiveController's list except that ATMOS takes the place of DOLBY. Both route
         * to onAtoms, so the only difference is which entry is listed.
         */
        val commands: List<EnumRemoteControllerCmd> = listOf(
            EnumRemoteControllerCmd.POWER_ON_OFF,
            EnumRemoteControllerCmd.TV,
            EnumRemoteControllerCmd.VOLUME,
            EnumRemoteControllerCmd.BT_HDMI,
            EnumRemoteControllerCmd.MUTE,
            EnumRemoteControllerCmd.PAUSE,
            EnumRemoteControllerCmd.ATMOS,
            EnumRemoteControllerCmd.FAVOURITE,
            EnumRemoteControllerCmd.BASS,
            EnumRemoteControllerCmd.CALIBR,
            EnumRemoteControllerCmd.REAR
        )
    }
}
