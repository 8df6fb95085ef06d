/*
 * Asks the device to apply the received firmware image and reports success as a Boolean. It waits
 * up to 60 seconds for the reply.
 */
package com.quavorio.smartmic.command

import com.quavorio.command.partylight.AckResp
import com.quavorio.smartmic.base.DevReqCommand

class ReqApplyDfuCommand : DevReqCommand<Boolean>() {
    override fun getReqCmd(): Byte {
        return 0x2A
    }

    override fun getReqPayload(): ByteArray? {
        return null
    }

    override fun getRespCmd(): Byte {
        return 0x00
    }

    override fun getTimeoutMills(): Int {
        return 60 * 1000
    }


    override fun parseResp(respContent: ByteArray): Boolean {
        // The first three reply bytes are skipped before the acknowledgement is read, so isOk
        // decides the result.
        return AckResp.fromPayload(
                respContent.copyOfRange(3, respContent.size)
        ).isOk
    }
}
