/*
 * Sends one firmware chunk tagged with its index and parses the status the device returns, waiting
 * up to 60 seconds.
 */
package com.quavorio.smartmic.command

import com.quavorio.smartmic.base.DevReqCommand
import com.quavorio.smartmic.base.DfuStatus
import java.nio.ByteBuffer

class ReqSetDfuCommand(private val packageIndex: Int, private val dfuData: ByteArray) :
    DevReqCommand<DfuStatus?>() {
    override fun getReqCmd(): Byte {
        return 0x26
    }

    override fun getReqPayload(): ByteArray? {
        // The payload is the index as a 4-byte big-endian int followed by the chunk. For example,
        // index 5 with 100 data bytes gives 104 bytes starting 00 00 00 05.
        return ByteBuffer.allocate(4)
            .putInt(packageIndex)
            .array() + dfuData
    }

    override fun getRespCmd(): Byte {
        return 0x27
    }

    override fun parseResp(respContent: ByteArray): DfuStatus? {
        return DfuStatus.fromRespPayloadBytes(
                respContent.copyOfRange(3,respContent.size)
        )
    }

    override fun getTimeoutMills(): Int {
        return 60 * 1000
    }
}
