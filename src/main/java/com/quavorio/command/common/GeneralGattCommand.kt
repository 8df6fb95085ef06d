package com.quavorio.command.common

import com.quavorio.discover.bean.bt.BaseBTDevice
import com.raltator.ble.utils.HexUtil
import java.util.LinkedList

/**
 * GATT command frame: identifier 0xAA | commandID | 1-byte payload length | payload.
 * A received frame is parsed by the ByteArray constructor; a command to send sets commandID,
 * payload and the response command IDs it waits for.
 */
open class GeneralGattCommand() : IGeneralCommand {

    override val identifier: Byte = 0xAA.toByte()

    override var commandID: Byte = 0

    override var payload: ByteArray? = null

    private val responseIDs = LinkedList<Byte>()

    private val extraInfo = HashMap<String, Any?>()

    val responseCommandIDs: LinkedList<Byte>
        @JvmName("responseCommandIDList") get() = getResponseCommandIDs()

    val requestTimeoutMills: Long
        @JvmName("requestTimeoutMillsValue") get() = getRequestTimeoutMills()

    constructor(buffer: ByteArray) : this() {
        // Shorter than the 3-byte header: commandID and payload keep their defaults.
        if (buffer.size < 3) {
            return
        }
        commandID = buffer[1]
        payload = buffer.copyOfRange(3, buffer.size)
    }

    override fun getResponseCommandIDs(): LinkedList<Byte> = responseIDs

    override fun data(): ByteArray {
        val des = byteArrayOf(identifier, commandID, payloadLen.toByte())
        return payload?.let { des + it } ?: des
    }

    override fun dataHexString(): String = HexUtil.byte2HexStr(data())

    /**
     * Claims a reply whose command ID is still awaited, and awaits it no more.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean =
        responseIDs.remove(receivedCommand.commandID)

    /**
     * Hook for a command to act once its bytes are written; the base does nothing.
     */
    open fun onBleWriteSuccess(device: BaseBTDevice<*, *>) {}

    override fun setExtraInfo(key: String, o: Any?) {
        extraInfo[key] = o
    }

    override fun getExtraInfo(key: String): Any? = extraInfo[key]

    override fun hasNext(): Boolean = false

    override fun next(): IGeneralCommand = throw NoSuchElementException()

    /**
     * Processed once no response command ID is awaited any more.
     */
    override fun isProcessed(): Boolean = getResponseCommandIDs().isEmpty()
}
