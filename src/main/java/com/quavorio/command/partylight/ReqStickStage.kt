/*
 * Builds command 0xAB with key 0x01 carrying the stage status byte, plus key 0x02 carrying
 * groupCount when it is given.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.GeneralGattCommand

class ReqStickStage(private val status: StageStatus, private val groupCount: Int? = null) : GeneralGattCommand() {

    init {
        val commandID = 0xAB.toByte()
        val infoID = 0x00.toByte()
        val cmdLength = 1.toByte()
        this.commandID = commandID
        this.responseCommandIDs.add(infoID)

        val list = mutableListOf<Byte>()
        // Key 0x01 reuses the value of cmdLength, so the payload begins 0x01, 0x01, status.
        list.add(cmdLength)
        list.add(cmdLength)
        list.add(status.value)

        groupCount?.run {
            list.add(0x02)
            list.add(cmdLength)
            list.add(this.toByte())
        }

        // A status value v with groupCount 3 gives [0x01, 0x01, v, 0x02, 0x01, 0x03]. groupCount
        // is cut to its low byte.
        this.payload = list.toByteArray()
    }
}
