/*
 * Base for the light-setting commands. It wraps one or two caller-built byte blocks into a
 * command-ID-51 payload and checks the device's reply. Subclasses pass their bytes to the
 * constructor and override onNotify. They call this onNotify first and update the device's cached
 * state only when it returns true.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

open class SetLightInfoCommand(
    primaryPayload: ByteArray?, secondaryPayload: ByteArray? = null
) : GeneralGattCommand() {

    companion object {
        private const val TAG = "SetLightInfoCommand"

        /**
         * Extension used on incoming commands. It is true only for commandID 0 whose payload
         * starts with 51 and then 0. For example, [51, 0] or [51, 0, 7] pass, while [51] or [51,
         * 1] fail.
         */
        fun IGeneralCommand.ackSetLightInfoCommand(): Boolean {
            val payload = this.payload
            return commandID ==
                    0.toByte() && payload != null && payload.size >= 2 && payload[0] == 51.toByte() && payload[1] == 0.toByte()
        }
    }

    init {
        this.commandID = 51.toByte()
        // Registers reply ID 0 as the expected response, which matches the ID that
        // ackSetLightInfoCommand checks for.
        this.responseCommandIDs.add(0.toByte())

        // Runs during init, so the payload is fixed once when the command is built and logged
        // right after.
        this.payload = assemblePayload(primaryPayload, secondaryPayload)
        Logger.i(TAG, "payload[${HexUtil.byte2HexStr(this.payload)}]")
    }

    // The primary part is prefixed with 0x00, the secondary part with 0x01
    private fun assemblePayload(primary: ByteArray?, secondary: ByteArray?): ByteArray? {
        // Example: primary [49, 1, 5] with secondary null gives [0, 49, 1, 5]. Adding secondary
        // [2] gives [0, 49, 1, 5, 1, 2].
        var bytes = byteArrayOf()

        if (primary != null && primary.isNotEmpty()) {
            bytes = Tools.append(bytes, 0.toByte())
            bytes = Tools.append(bytes, primary)
        }

        if (secondary != null && secondary.isNotEmpty()) {
            bytes = Tools.append(bytes, 1.toByte())
            bytes = Tools.append(bytes, secondary)
        }

        // When both parts are null or empty the payload is null rather than an empty array.
        return if (bytes.isEmpty()) null else bytes
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        // Replies for any other device type are rejected before the reply is even inspected.
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if(!receivedCommand.ackSetLightInfoCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        // Once a valid acknowledgement arrives, the expected reply IDs are emptied. This happens
        // only on success.
        responseCommandIDs.clear()
        return true
    }
}
