/*
 * Controller pairing "source-hdmi-switch" for HDMI with "keyAtmosLevel" for ATMOS or DOLBY, the
 * same strings GenSixController sends.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

class GenThreeController(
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
         * Equals GenOneController's list with REAR added at the end. HDMI here reaches onHDMI,
         * which in this class sends the switch variant rather than "source-hdmi".
         */
        val commands: List<EnumRemoteControllerCmd> = listOf(
            EnumRemoteControllerCmd.POWER_ON_OFF,
            EnumRemoteControllerCmd.MUTE,
            EnumRemoteControllerCmd.TV_BT,
            EnumRemoteControllerCmd.VOLUME,
            EnumRemoteControllerCmd.HDMI,
            EnumRemoteControllerCmd.PAUSE,
            EnumRemoteControllerCmd.ATMOS,
            EnumRemoteControllerCmd.FAVOURITE,
            EnumRemoteControllerCmd.BASS,
            EnumRemoteControllerCmd.CALIBR,
            EnumRemoteControllerCmd.REAR
        )
    }
}
