/*
 * Sends command 0x13 with caller-supplied device info bytes behind one zero byte, waiting up to 6
 * seconds for an 0x00 reply that echoes 13 00. The class is open, so subclasses inherit this
 * payload layout, ack check and timeout unless they override them.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import java.io.ByteArrayOutputStream

open class SetDevInfoCommand(bytesPayload: ByteArray) : GeneralGattCommand() {

    init {
        commandID = 0x13.toByte()
        responseCommandIDs.add(0x00.toByte())
        // Leading 0x00 byte followed by the raw device info bytes
        payload = bytesPayload.run {
            val baos = ByteArrayOutputStream()
            baos.write(0)
            baos.flush()
            baos.write(bytesPayload)
            baos.flush()
            baos.toByteArray()
        }
    }

    override fun onNotify(
            device: BaseBTDevice<*, *>,
            receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetDevInfoCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return true
    }

    /**
     * A 6000 ms request timeout that overrides the base default.
     */
    override fun getRequestTimeoutMills(): Long =
        6000L

    companion object {
        private const val TAG = "SetDevInfoCommand"

        fun IGeneralCommand.ackSetDevInfoCommand(): Boolean {
            // Same shape as the other set acks: reply ID 0x00, at least two bytes, then 13
            // followed by 00.
            return commandID.toByte() == 0x00.toByte() &&
                    payload != null && payload!!.size >= 2 &&
                    payload!![0] == 0x13.toByte() && payload!![1] == 0x00.toByte()
        }
    }
}
