/*
 * Starts a firmware update by sending the image checksum, the image size, version bytes and a type
 * byte. It then parses the device's status reply, waiting up to 60 seconds for it.
 */
package com.quavorio.smartmic.command

import com.quavorio.smartmic.base.DevReqCommand
import com.quavorio.smartmic.base.DfuStatus
import java.nio.ByteBuffer

class ReqDfuStartCommand constructor(
    private val dfuCrc: Int,
    private val dfuSize: Int,
    private val versionInts: ByteArray,
    private val bpType: Int,
) : DevReqCommand<DfuStatus>() {
    override fun getReqCmd(): Byte {
        return 0x25
    }

    override fun getReqPayload(): ByteArray? {
        val buffer: ByteBuffer
        // The 12-byte layout is fixed: CRC as a 4-byte big-endian int (the ByteBuffer default),
        // then size as 4 bytes, then versionInts, then the low byte of bpType. versionInts can
        // therefore hold at most 3 bytes, or put throws BufferOverflowException; a shorter array
        // leaves zero bytes at the end.
        buffer = ByteBuffer.allocate(12)
        buffer.putInt(dfuCrc)
        buffer.putInt(dfuSize)
        buffer.put(versionInts)
        buffer.put(bpType.toByte())
        return buffer.array()
    }

    override fun getRespCmd(): Byte {
        return 0x27
    }

    override fun parseResp(respContent: ByteArray): DfuStatus? {
        // The status is read after skipping three reply bytes, the same way chunk replies are
        // parsed.
        return DfuStatus.fromRespPayloadBytes(
                respContent.copyOfRange(3, respContent.size)
        )
    }

    override fun getTimeoutMills(): Int {
        return 60 * 1000
    }
}
