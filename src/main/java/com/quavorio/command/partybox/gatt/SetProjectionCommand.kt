/*
 * Sends a light-info command that switches the projection on or off. When the superclass accepts
 * the reply, it mirrors the chosen state into the device's cached studio light info.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightSwitch
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

class SetProjectionCommand(
    private val projection: EnumLightSwitch
): SetLightInfoCommand(assemblePayload(projection), null) {

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (!super.onNotify(device, receivedCommand)) {
            return false
        }
        val ptyDevice = if (device is PartyBoxBTDevice)
            device
        else
            null
        // Updated only for a PartyBoxBTDevice whose studioLightInfo is non-null; true is still
        // returned when nothing was stored.
        ptyDevice?.studioLightInfo?.let {
            it.projection = projection.boolValue
        }
        return true
    }

    companion object {
        private fun assemblePayload(
            projection: EnumLightSwitch
        ): ByteArray {
            // Three bytes: 0x51, the fixed 0x01, then the switch's byteValue.
            return byteArrayOf(
                0x51.toByte(),
                0x01.toByte(), // fixed
                projection.byteValue
            )
        }
    }
}
