/*
 * Sends the studio light element as the light-info record 0x4B, 0x01, element code via
 * SetLightInfoCommand and relies on the parent for reply handling.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightElement
import com.quavorio.discover.bean.bt.BaseBTDevice

class SetStudioLightElementCommand(private val element: EnumLightElement) :
    SetLightInfoCommand(assemblePayload(element)) {

    companion object {
        private fun assemblePayload(element: EnumLightElement): ByteArray {
            return byteArrayOf(
                0x4B.toByte(), 0x01.toByte(), element.element.toByte()
            )
        }
    }

    /**
     * Returns the parent's result unchanged and, unlike the brightness and pattern commands,
     * updates no cached device state.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val result = super.onNotify(device, receivedCommand)
        if (!result) return false
        return true
    }
}
