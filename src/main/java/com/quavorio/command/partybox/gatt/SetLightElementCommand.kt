/*
 * Sends one on/off setting for a single light element, given as an element byte and a switch
 * value, through the shared light-info command. On an accepted reply it records the new switch
 * state for that element in the device's light info.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightSwitch
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

class SetLightElementCommand(private val element: Byte, private val switch: EnumLightSwitch) :
    SetLightInfoCommand(assemblePayload(element, switch), null) {

    companion object {
        private const val TAG = "SetLightElementCommand"

        private fun assemblePayload(element: Byte, els: EnumLightSwitch): ByteArray {
            // The triple is the element id, a 1, and the switch's byte value, the same shape as
            // the other light commands. The parent then prefixes 0x00, giving [0x00, element, 1,
            // switch].
            return byteArrayOf(element, 1, els.byteValue)
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        // Local state is changed only after the parent has confirmed a valid acknowledgement, so a
        // rejected reply leaves the light info untouched.
        if (!super.onNotify(device, receivedCommand)) {
            return false
        }

        (device as? PartyBoxBTDevice)?.lightInfo?.updateElement(TAG, element, switch)

        return true
    }
}
