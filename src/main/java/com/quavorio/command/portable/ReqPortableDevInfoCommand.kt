/*
 * Requests device info with no payload and allows a doubled timeout. A reply with the matching ID
 * and more than two payload bytes goes to CommandResultHandler, whose return value becomes the
 * result. TAG is public here, unlike in the sibling commands.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPortableDevInfoCommand: GeneralGattCommand() {
    companion object {
        const val TAG = "ReqDevInfoCommand"
    }

    init {
        commandID = PortablePacketFormat.REQ_DEV_INFO
        payload = null
        responseCommandIDs.add(PortablePacketFormat.RET_DEV_INFO)
    }

    /**
     * 3 * 1000 * 2L is 6000 ms. The L on the last factor makes the product a Long.
     */
    override fun getRequestTimeoutMills(): Long {
        return 3 * 1000 * 2L
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")

        val commandPayload = receivedCommand.payload
        // The null check comes first, so size is read only on a non-null array. Payloads of 0, 1
        // or 2 bytes are rejected, and 3 or more pass.
        if (null == commandPayload || commandPayload.size <=2 || receivedCommand.commandID.toByte() != PortablePacketFormat.RET_DEV_INFO ){
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")

        responseCommandIDs.clear()
        return CommandResultHandler.handler.handleResult(device,receivedCommand)
    }
}
