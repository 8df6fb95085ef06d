/*
 * Encodes each non-null PLDevInfo field into command 0x13 as a key, a length of 1 and the field's
 * id byte, after a leading 0x00 byte.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.GeneralGattCommand

class ReqSetDevInfo(data: PLDevInfo) : GeneralGattCommand() {
    init {
        val commandID = 0x13.toByte()
        val infoID = 0x00.toByte()
        val cmdLength = 1.toByte()
        this.commandID = commandID
        // The awaited reply ID is 0x00, the same value as the leading payload byte.
        this.responseCommandIDs.add(infoID)

        val list = mutableListOf<Byte>()
        list.add(infoID)

        data.auracastMode?.run {
            list.add(0x3C)
            list.add(cmdLength)
            list.add(this.id)
        }

        data.soundDetection?.run {
            list.add(0x45)
            list.add(cmdLength)
            list.add(this.id)
        }

        data.danceMode?.run {
            list.add(0x46)
            list.add(cmdLength)
            list.add(this.id)
        }

        // If only danceMode is set, the payload is [0x00, 0x46, 0x01, id].
        this.payload = list.toByteArray()
    }
}
