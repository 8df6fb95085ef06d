/*
 * Selects a light pattern on the device by sending the pattern's token id in a light-info triple.
 * After an acknowledged reply, that pattern is cached as the current one.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

class SetLightPatternCommand(private val pattern: EnumLightPattern) :
    SetLightInfoCommand(assemblePayload(pattern), null) {

    companion object {
        private const val TAG = "SetLightPatternCommand"

        private fun assemblePayload(pattern: EnumLightPattern): ByteArray {
            // patternTokenId is cut to a Byte, so only its low 8 bits are sent.
            return byteArrayOf(49, 1, pattern.patternTokenId.toByte())
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        // The cached pattern changes only after the parent has validated the acknowledgement.
        if (!super.onNotify(device, receivedCommand)) {
            return false
        }

        (device as? PartyBoxBTDevice)?.lightInfo?.pattern = pattern
        return true
    }
}
