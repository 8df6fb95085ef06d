/*
 * Turns the whole light system on or off with one light-info triple. After the device
 * acknowledges, it stores the chosen switch in the light info and mirrors its boolean form into
 * the studio light info.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightSwitch
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

class SetLightMainSwitchCommand(private val mainSwitch: EnumLightSwitch) :
    SetLightInfoCommand(assemblePayload(mainSwitch), null) {

    companion object {
        private fun assemblePayload(mainSwitch: EnumLightSwitch): ByteArray {
            // The id byte is -103, followed by 1 and the switch byte. The parent adds the 0x00
            // prefix.
            return byteArrayOf(-103, 1, mainSwitch.byteValue)
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        if (!super.onNotify(device, receivedCommand)) {
            return false
        }

        (device as? PartyBoxBTDevice)?.apply {
            // Both cached models are updated from the same value, so they stay in step after every
            // acknowledged change.
            lightInfo.mainSwitch = mainSwitch
            studioLightInfo.enable = mainSwitch.boolValue
        }

        return true
    }
}
