/*
 * Sends a light-info command carrying a pattern's token ID and reports the superclass's verdict on
 * the reply without changing any local state.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.discover.bean.bt.BaseBTDevice

class SetResetPatternColorCommand(
    private val pattern: EnumLightPattern
): SetLightInfoCommand(assemblePayload(pattern), null) {

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        // Both branches return the superclass result, so no light info is updated here.
        if (!super.onNotify(device, receivedCommand)) {
            return false
        }
        return true
    }

    companion object {
        private fun assemblePayload(
            pattern: EnumLightPattern
        ): ByteArray {
            // patternTokenId is converted with toByte after the fixed 0x50, 0x01 prefix.
            return byteArrayOf(
                0x50.toByte(),
                0x01.toByte(), // fixed
                pattern.patternTokenId.toByte()
            )
        }
    }
}
