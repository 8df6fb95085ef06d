/*
 * Sends the stage number as the light-info record 0x48, 0x01, stage through SetLightInfoCommand,
 * keeping its low 8 bits.
 */
package com.quavorio.command.partybox.gatt

class SetStageNumberCommand(stageNumber: Int) :
    SetLightInfoCommand(assemblePayload(stageNumber)) {

    companion object {
        private fun assemblePayload(stageNumber: Int): ByteArray {
            return byteArrayOf(
                0x48.toByte(), 0x01.toByte(), stageNumber.toByte()
            )
        }
    }
}
