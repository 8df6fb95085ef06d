/*
 * Controller whose HDMI press sends "source-hdmi" and whose ATMOS or DOLBY press sends
 * "keyAtmosLevel". TV, Bluetooth, favourite and pause handling come from BaseController and
 * AbsController.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

class EnchantGenOneController(
    device: OneDevice,
    coroutineScope: CoroutineScope
) : BaseController(device, coroutineScope) {

    override fun onHDMI() {
        device.sendAppController(SendAppControllerRequest("source-hdmi"))
    }

    override fun onAtoms() {
        device.sendAppController(SendAppControllerRequest("keyAtmosLevel"))
    }

    companion object {
        /**
         * Has the same entries, in the same order, as GenOneController.commands. TV_BT and VOLUME
         * are listed, but handleClickEvent has no branch for them, so they send nothing when
         * passed there.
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
