/*
 * Sends a core light-switch setting and, once the base class accepts the reply, saves it into a
 * party box device's light info.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.partybox.gatt.light.EnumLightSwitch
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class SetCoreCommand(private val core: EnumLightSwitch): SetLightInfoCommand(buildPayload(core)) {
    companion object {
        private fun buildPayload(core: EnumLightSwitch): ByteArray {
            // Byte 86 matches the element id updated in onNotify.
            return byteArrayOf(86, 1, core.byteValue)
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        // Rejected notifications change nothing.
        if (!super.onNotify(device, receivedCommand)) {
            return false
        }

        // Other devices return true without an update.
        if (device is PartyBoxBTDevice) {
            val groupInfo = device.lightInfo
            groupInfo.updateElement("SetCoreCommand", 86, core)
        }
        return true
    }
}
