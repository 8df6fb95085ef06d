/*
 * Sends a one-byte cancel request for the firmware update and returns the device's
 * acknowledgement, parsed from the reply.
 */
package com.quavorio.smartmic.command

import com.quavorio.command.partylight.AckResp
import com.quavorio.smartmic.base.DevReqCommand

class ReqDfuCancelCommand: DevReqCommand<AckResp>() {
    override fun getReqCmd(): Byte {
        return 0x28
    }
    override fun getReqPayload(): ByteArray? {
        return byteArrayOf(0x01)
    }

    override fun getRespCmd(): Byte {
        return  0x00
    }

    override fun parseResp(respContent: ByteArray): AckResp {
        // Only the first two reply bytes are skipped here, not three as in the apply command.
        return AckResp.fromPayload(
            respContent.copyOfRange(2,respContent.size)
        )
    }

}
