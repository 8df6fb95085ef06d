package com.quavorio.command.partybox.spp

object SppPacketFormat {


    /**
     * Request and response IDs share one numbering and must stay distinct, e.g. DFU_INFO goes out
     * as 0x23 and returns as 0x24.
     */
    object Req {
        const val DFU_INFO: Byte = 0x23.toByte()
        const val DFU_START: Byte = 0x25.toByte()
        const val DFU_DATA: Byte = 0x26.toByte()
        const val DFU_CANCEL: Byte = 0x28.toByte()
        const val DFU_APPLY: Byte = 0x2A.toByte()
    }

    object Rsp {

        /** Command ID is used to mark the response of spp request command.  */
        const val DFU_ACK: Byte = 0x00.toByte()
        const val DFU_INFO: Byte = 0x24.toByte()
        const val DFU_STATUS: Byte = 0x27.toByte()
        const val DFU_COMPLETE: Byte = 0x29.toByte()

    }


}
