/*
 * Sends a studio light pattern and its colour level in one SetLightInfoCommand payload. After the
 * parent accepts the reply, it updates the PartyBox device's cached active pattern and that
 * pattern's stored colour level.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

class SetStudioLightPatternCommand(
    private val pattern: EnumLightPattern,
    private val colorLevel: Int
) :
    SetLightInfoCommand(assemblePayload(pattern, colorLevel)) {

    companion object {
        /**
         * Two records: pattern 0x4F, length 1, pattern id; then colour level 0x4C, length 2,
         * pattern id, level. With id 3 and level 5, that gives 4F 01 03 4C 02 03 05.
         */
        private fun assemblePayload(pattern: EnumLightPattern, colorLevel: Int): ByteArray {
            return byteArrayOf(
                0x4F.toByte(), 0x01.toByte(), pattern.patternTokenId.toByte(),
                0x4C.toByte(), 0x02.toByte(), pattern.patternTokenId.toByte(), colorLevel.toByte()
            )
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val result = super.onNotify(device, receivedCommand)
        if (!result) return false
        if (device is PartyBoxBTDevice) {
            device.studioLightInfo?.let {
                it.activePattern = pattern
                // Only the first entry with an equal pattern gets the new level. If patterns is
                // null or holds no match, only activePattern changes.
                it.patterns?.firstOrNull { p -> p.pattern == pattern }?.colorLevel = colorLevel
            }
        }
        return true
    }
}
