/*
 * Controller sending "source-hdmi-switch" for HDMI and "atmos" for ATMOS or DOLBY; everything else
 * comes from BaseController and AbsController.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

class GenTwoController(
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
         * Same as GenThreeController's list but with DOLBY in place of ATMOS. Since both go to
         * onAtoms, a press still sends "atmos" here.
         */
        val commands: List<EnumRemoteControllerCmd> = listOf(
            EnumRemoteControllerCmd.POWER_ON_OFF,
            EnumRemoteControllerCmd.MUTE,
            EnumRemoteControllerCmd.TV_BT,
            EnumRemoteControllerCmd.VOLUME,
            EnumRemoteControllerCmd.HDMI,
            EnumRemoteControllerCmd.PAUSE,
            EnumRemoteControllerCmd.DOLBY,
            EnumRemoteControllerCmd.FAVOURITE,
            EnumRemoteControllerCmd.BASS,
            EnumRemoteControllerCmd.CALIBR,
            EnumRemoteControllerCmd.REAR
        )
    }
}
