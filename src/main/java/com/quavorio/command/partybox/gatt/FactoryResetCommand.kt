/*
 * Sends the factory-reset request, command 0xA5 with no payload set here. It accepts only a reply
 * whose command ID is 0x00 and whose payload starts with 0xA5 followed by 0x00. A device that is
 * not a PartyBox is rejected before the reply is examined.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

/**
 * app下发命令
 *
 * 0x0 | 0x1 | 0xa5 | 0x00
 * byte0：0x0
 * byte1：0x1
 * byte2：ContId (0xa5)
 * byte3：dontCare
 */
class FactoryResetCommand : GeneralGattCommand() {

    init {
        this.commandID = 0xA5.toByte()
        this.responseCommandIDs.add(0x00.toByte())
    }

    companion object {

        private const val TAG = "FactoryResetCommand"

        /**
         * For example, ID 0x00 with payload [0xA5, 0x00, ...] passes. A one-byte payload, a null
         * payload or a second byte other than 0x00 fails.
         */
        fun IGeneralCommand.ackFactoryResetCommand(): Boolean {
            val resp = this.payload
            return (this.commandID == 0x00.toByte()) && resp != null && resp.size >= 2 &&
                    (0xA5.toByte() == resp[0]) &&
                    (0X00.toByte() == resp[1])
        }
    }

    /**
     * Dynamically specify the timeout period for command request, unit：ms
     */
    override fun getRequestTimeoutMills(): Long {
        return 6 * 1000
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        if (!receivedCommand.ackFactoryResetCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        Logger.d(TAG, "onNotify() >>> success")
        // This runs only after a valid ack, so after a rejected reply 0x00 is still expected.
        this.responseCommandIDs.clear()
        return true
    }
}
