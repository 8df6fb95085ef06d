/*
 * Controller whose HDMI press sends "source-hdmi-switch" and whose ATMOS or DOLBY press sends
 * "atmos", the same pair that GenTwoController and GenFourController send.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

class GenFiveController(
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
         * Lists DOLBY rather than ATMOS and adds REAR. TV maps to onTV, while VOLUME and BT_HDMI
         * have no branch in handleClickEvent and send nothing there.
         */
        val commands: List<EnumRemoteControllerCmd> = listOf(
            EnumRemoteControllerCmd.POWER_ON_OFF,
            EnumRemoteControllerCmd.TV,
            EnumRemoteControllerCmd.VOLUME,
            EnumRemoteControllerCmd.BT_HDMI,
            EnumRemoteControllerCmd.MUTE,
            EnumRemoteControllerCmd.PAUSE,
            EnumRemoteControllerCmd.DOLBY,
            EnumRemoteControllerCmd.FAVOURITE,
            EnumRemoteControllerCmd.BASS,
            EnumRemoteControllerCmd.CALIBR,
            EnumRemoteControllerCmd.REAR
        )
    }
}
