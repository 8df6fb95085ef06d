/*
 * Frames an SPP request as one byte array: the 0xAA identifier, the command byte, the subclass's
 * length bytes, then the optional payload. Subclasses supply only command, payloadLen and
 * sendPayload, and bytes lays them out in that order on every read. Equality and hashing compare
 * the length field by its size only, not by its contents.
 */
package com.quavorio.command.partybox.spp.req

import com.quavorio.command.partybox.spp.BaseSppCommand
import com.quavorio.discover.util.Tools
import com.raltator.ble.utils.HexUtil
import java.util.Arrays
import java.util.Objects

/**
 * Base class of the spp request commands.
 */
abstract class BaseSppReqCommand : BaseSppCommand() {
    abstract val payloadLen: ByteArray

    /**
     * It is the value that needs to be sent.
     */
    abstract val sendPayload: ByteArray?
    private val totalLen: Int
        get() = 2 /* identifier + command */ + payloadLen.size + size(sendPayload)

    /**
     * Get the data sent to the device.
     */
    val bytes: ByteArray
        get() {
            // totalLen is two plus the sizes of payloadLen and sendPayload, so a one-byte length
            // with a one-byte payload gives a four-byte frame.
            val buffer = ByteArray(totalLen)
            var offset = 0
            // Each copy returns the offset where the next field starts.
            offset = Tools.byteCopy(identifier, buffer, offset, 1)
            offset = Tools.byteCopy(command, buffer, offset, 1)
            offset = Tools.bytesCopy(payloadLen, buffer, offset, payloadLen.size)
            offset = Tools.bytesCopy(sendPayload, buffer, offset, size(sendPayload))
            return buffer
        }

    /**
     * Lets a null payload count as zero bytes, both in the total length and in the copy.
     */
    private fun size(bytes: ByteArray?): Int {
        return bytes?.size ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val command = if (other is BaseSppReqCommand) other else return false
        return (identifier == command.identifier && this.command == command.command
                && payloadLen.size == command.payloadLen.size
                && Arrays.equals(sendPayload, command.sendPayload))
    }

    override fun hashCode(): Int {
        var result = Objects.hash(identifier, command, payloadLen.size)
        result = 31 * result + (sendPayload?.contentHashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        val commandStr = HexUtil.encodeHexStr(byteArrayOf(command))
        val payloadStr = HexUtil.encodeHexStr(sendPayload)
        return "SppReqCommand{" +
                ", command=" + commandStr +
                ", payloadLen=" + payloadLen +
                ", payload=" + payloadStr +
                '}'
    }

    /**
     * It is helpful to check the send data.
     */
    val dataHexString: String
        get() = HexUtil.encodeHexStr(this.bytes)
}
