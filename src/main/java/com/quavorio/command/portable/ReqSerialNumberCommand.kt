/*
 * Requests the serial number with no payload. The reply payload is decoded as US-ASCII into
 * device.displayName, which is replaced by sixteen '0' characters if every byte is zero. The class
 * is open, so subclasses can reuse its request setup. Unlike ReqVerCommand, success returns true
 * directly and does not go through CommandResultHandler.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import java.nio.charset.StandardCharsets

open class ReqSerialNumberCommand : GeneralGattCommand() {
    companion object {
        private const val TAG = "ReqSerialNumberCommand"
    }
    init {
        commandID = PortablePacketFormat.REQ_SERIAL_NUMBER
        responseCommandIDs.add(PortablePacketFormat.RET_SERIAL_NUMBER)
        payload = null
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }
        val commandPayload = receivedCommand.payload
        Logger.d(TAG," ReqSerialNumberCommand onNotify ${receivedCommand.payload} == ${receivedCommand.commandID}")
        if (PortablePacketFormat.RET_SERIAL_NUMBER != receivedCommand.commandID.toByte() || Tools.isNullOrEmpty(commandPayload)) {
            Logger.d(TAG,"onNotify() >>> illegal")
            return false
        }
        commandPayload?.apply {
            // Each byte maps to one character. Zero bytes decode to NUL characters, which is why
            // the all-zero case is rewritten below.
            device.displayName = String(commandPayload, StandardCharsets.US_ASCII)
            // An all-zero serial number is stored as a string of zeros
            var allZero = true
            // Any nonzero byte clears the flag. For example, [0, 0, 0x31] ends with allZero false
            // and keeps the decoded text.
            for (b in commandPayload){
                if (b.toInt() !=0){
                    allZero =false
                }
            }
            if (allZero){
                // The result is always sixteen characters, whatever the payload length, so a
                // 4-byte zero payload still gives sixteen zeros.
                device.displayName = "0000000000000000"
            }

        }
        // Cleared only once displayName has been set from a valid reply.
        responseCommandIDs.clear()
        Logger.d(TAG, "onNotify() >>> success")

        return  true
    }
}
