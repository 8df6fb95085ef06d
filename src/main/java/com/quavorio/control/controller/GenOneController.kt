/*
 * Controller whose HDMI press sends "source-hdmi" and whose ATMOS or DOLBY press sends "atmos";
 * the other commands are handled by BaseController and AbsController.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

class GenOneController(
    device: OneDevice,
    coroutineScope: CoroutineScope
) : BaseController(device, coroutineScope) {

    override fun onHDMI() {
        device.sendAppController(SendAppControllerRequest("source-hdmi"))
    }

    override fun onAtoms() {
        device.sendAppController(SendAppControllerRequest("atmos"))
    }

    companion object {
        /**
         * Uses HDMI and TV_BT where the GenFour, GenFive and GenSix lists use BT_HDMI and TV.
         * TV_BT and VOLUME reach the empty else in handleClickEvent.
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
            EnumRemoteControllerCmd.CALIBR
        )
    }
}
